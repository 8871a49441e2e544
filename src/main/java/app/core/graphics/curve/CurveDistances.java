package app.core.graphics.curve;

import imaging.core.util.geometry.CurveSpline;
import imaging.core.util.geometry.Point2;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The tone curve through a curve view's control points (0..255 on both axes): one point per x
 * from 0 to 255, y the smooth (natural cubic spline) curve through the points, clamped to 0..255.
 */
public final class CurveDistances {

    public static ArrayList<Point2> curveDistances(Point2[] points) {
        // Points left to right; of points on the same x only the last counts (the spline needs
        // strictly rising x).
        Point2[] sorted = points.clone();
        Arrays.sort(sorted, CurveSpline::compareByX);
        ArrayList<Point2> knots = new ArrayList<>();
        for (Point2 p : sorted) {
            Point2 knot = new Point2(Math.max(0f, Math.min(255f, Math.round(p.getX()))),
                    Math.max(0f, Math.min(255f, p.getY())));
            if (!knots.isEmpty() && knots.get(knots.size() - 1).getX() == knot.getX()) {
                knots.set(knots.size() - 1, knot);
            } else {
                knots.add(knot);
            }
        }
        ArrayList<Point2> curve = new ArrayList<>(256);
        if (knots.size() < 2) {
            for (int x = 0; x <= 255; x++) {
                curve.add(new Point2(x, knots.isEmpty() ? x : knots.get(0).getY()));
            }
            return curve;
        }
        ArrayList<Point2> spline = CurveSpline.splinePoints(knots.toArray(new Point2[0]));
        Point2 first = knots.get(0);
        Point2 last = knots.get(knots.size() - 1);
        // Flat before the first point and after the last one.
        for (int x = 0; x < (int) first.getX(); x++) {
            curve.add(new Point2(x, first.getY()));
        }
        if (spline != null) {
            for (Point2 p : spline) {
                if (p.getX() < (int) last.getX()) {
                    curve.add(p);
                }
            }
        }
        for (int x = (int) last.getX(); x <= 255; x++) {
            curve.add(new Point2(x, last.getY()));
        }
        return curve;
    }

    /** The curve as a lookup table: table[v] is where the value v goes. */
    public static int[] toTable(Point2[] points) {
        int[] table = new int[256];
        for (int i = 0; i < 256; i++) {
            table[i] = i;
        }
        for (Point2 p : curveDistances(points)) {
            int x = (int) p.getX();
            if (x >= 0 && x <= 255) {
                table[x] = Math.max(0, Math.min(255, Math.round(p.getY())));
            }
        }
        return table;
    }
}
