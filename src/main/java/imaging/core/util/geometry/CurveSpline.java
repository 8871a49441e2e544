/*
 * Turns control points into a tone curve over 0..255 and measures how far each sampled point sits
 * from the identity line. curveDistances sorts the points by x, and splinePoints samples a natural
 * cubic spline through them at each integer x. secondDerivatives supplies the spline's curvature
 * at every control point. curveDistances then pads the curve out to cover 0 through 255 before
 * measuring. Fewer than two control points give null from secondDerivatives, splinePoints and
 * curveDistances.
 */
package imaging.core.util.geometry;

import java.util.ArrayList;
import java.util.Arrays;

public final class CurveSpline {
    /**
     * Orders points by ascending x alone; equal x compares as 0, and y is ignored.
     */
    public static final int compareByX(Point2 first, Point2 second) {
        if (first.getX() < second.getX()) {
            return -1;
        }
        if (first.getX() > second.getX()) {
            return 1;
        }
        return 0;
    }

    public static final ArrayList<Float> curveDistances(Point2[] points) {
        if (points.length == 0) {
            return null;
        }
        // The caller's array is cloned before sorting, so its own order is left unchanged.
        Point2[] sorted = points.clone();
        Arrays.sort(sorted, CurveSpline::compareByX);
        ArrayList<Point2> splinePoints = splinePoints(sorted);
        if (splinePoints == null) {
            return null;
        }
        Point2 first = splinePoints.get(0);
        // Values left of the first sample are filled with y = 0. Each is inserted at the front, so
        // x stays ascending from 0.
        if (first.getX() > 0.0f) {
            for (int x = (int) first.getX(); x >= 0; x--) {
                splinePoints.add(0, new Point2((float) x, 0.0f));
            }
        }
        Point2 last = splinePoints.get(splinePoints.size() - 1);
        // Values right of the last sample are filled with y = 255, up to x = 255.
        if (last.getX() < 255.0f) {
            for (int x = ((int) last.getX()) + 1; x <= 255; x++) {
                splinePoints.add(new Point2((float) x, 255.0f));
            }
        }
        ArrayList<Float> distances = new ArrayList<>(splinePoints.size());
        for (Point2 point : splinePoints) {
            // distance to the line y = x, negative where the curve lies below it
            Point2 diagonal = new Point2(point.getX(), point.getX());
            // The diagonal point shares x, so this reduces to |x - y|. For (100, 80) it gives 20,
            // which is then negated to -20.
            float distance = (float) Math.sqrt(Math.pow(diagonal.getX() - point.getX(), 2.0)
                    + Math.pow(diagonal.getY() - point.getY(), 2.0));
            if (diagonal.getY() > point.getY()) {
                distance = -distance;
            }
            distances.add(Float.valueOf(distance));
        }
        return distances;
    }

    /**
     * Expects points sorted by x. The result has one point per integer x, from the first control x
     * up to but not including the last, each y clamped to 0..255 and rounded. A segment whose
     * truncated end x is not past its truncated start adds nothing.
     */
    public static final ArrayList<Point2> splinePoints(Point2[] points) {
        ArrayList<Double> secondDerivatives = secondDerivatives(points);
        int size = secondDerivatives == null ? 0 : secondDerivatives.size();
        if (size < 1) {
            return null;
        }
        double[] derivatives = new double[size];
        for (int i = 0; i < size; i++) {
            derivatives[i] = secondDerivatives.get(i).doubleValue();
        }
        ArrayList<Point2> result = new ArrayList<>(size + 1);
        for (int i = 0; i < size - 1; i++) {
            Point2 start = points[i];
            Point2 end = points[i + 1];
            int fromX = (int) start.getX();
            int toX = (int) end.getX();
            for (int x = fromX; x < toX; x++) {
                float xf = x;
                // t runs from 0 at the segment start towards 1 at its end, and s = 1 - t weights
                // the start point. Together they give the cubic spline form, with curvature terms
                // from the two second derivatives.
                double t = (double) (xf - start.getX()) / (end.getX() - start.getX());
                double s = 1 - t;
                double h = end.getX() - start.getX();
                double y = start.getY() * s + end.getY() * t
                        + h * h / 6 * ((s * s * s - s) * derivatives[i] + (t * t * t - t) * derivatives[i + 1]);
                if (y > 255.0) {
                    y = 255.0;
                } else if (y < 0.0) {
                    y = 0.0;
                }
                result.add(new Point2(xf, Math.round(y)));
            }
        }
        // A curve sampled from 0 to 255 yields 255 samples, x 0..254, so the last control point is
        // appended to make 256 entries.
        if (result.size() == 255) {
            result.add(points[points.length - 1]);
        }
        return result;
    }

    // Second derivatives of a natural cubic spline, solved as a tridiagonal system.
    public static final ArrayList<Double> secondDerivatives(Point2[] points) {
        int length = points.length;
        if (length <= 1) {
            return null;
        }
        double[][] matrix = new double[length][];
        for (int i = 0; i < length; i++) {
            matrix[i] = new double[3];
        }
        double[] result = new double[length];
        // The first and last rows are identity rows with right side 0, which pins the end second
        // derivatives to 0.
        matrix[0][1] = 1.0;
        matrix[0][0] = 0.0;
        matrix[0][2] = 0.0;
        int last = length - 1;
        for (int i = 1; i < last; i++) {
            Point2 prev = points[i - 1];
            Point2 cur = points[i];
            Point2 next = points[i + 1];
            double d = cur.getX() - prev.getX();
            matrix[i][0] = d / 6;
            matrix[i][1] = (double) (next.getX() - prev.getX()) / 3;
            matrix[i][2] = (next.getX() - cur.getX()) / 6.0;
            // The right side is the change in slope between the segment after point i and the
            // segment before it.
            result[i] = (double) (next.getY() - cur.getY()) / (next.getX() - cur.getX())
                    - (double) (cur.getY() - prev.getY()) / (cur.getX() - prev.getX());
        }
        result[0] = 0.0;
        result[last] = 0.0;
        matrix[last][1] = 1.0;
        matrix[last][0] = 0.0;
        matrix[last][2] = 0.0;
        // The forward sweep removes each row's sub-diagonal entry using the row above.
        for (int i = 1; i < length; i++) {
            double factor = matrix[i][0] / matrix[i - 1][1];
            matrix[i][1] -= matrix[i - 1][2] * factor;
            matrix[i][0] = 0.0;
            result[i] -= factor * result[i - 1];
        }
        // The backward sweep removes each row's super-diagonal entry using the row below. Only the
        // diagonal is left, so each unknown is its right side divided by it.
        for (int i = length - 2; i >= 0; i--) {
            double factor = matrix[i][2] / matrix[i + 1][1];
            matrix[i][1] -= matrix[i + 1][0] * factor;
            matrix[i][2] = 0.0;
            result[i] -= factor * result[i + 1];
        }
        ArrayList<Double> list = new ArrayList<>(length);
        for (int i = 0; i < length; i++) {
            list.add(Double.valueOf(result[i] / matrix[i][1]));
        }
        return list;
    }
}
