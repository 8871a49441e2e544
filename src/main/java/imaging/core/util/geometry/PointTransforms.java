/*
 * Maps every point of an array through one matrix and returns a new list in the same order; an
 * empty array gives an empty list.
 */
package imaging.core.util.geometry;

import static kotlin.jvm.internal.Intrinsics.checkNotNullParameter;

import java.util.ArrayList;
import java.util.List;

public final class PointTransforms {
    public static final List<Point2> transform(Point2[] points, Matrix2D matrix) {
        checkNotNullParameter(points, "points");
        checkNotNullParameter(matrix, "matrix");
        ArrayList<Point2> list = new ArrayList<>(points.length);
        for (Point2 it : points) {
            list.add(it.transform(matrix));
        }
        return list;
    }
}
