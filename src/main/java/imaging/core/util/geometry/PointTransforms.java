package imaging.core.util.geometry;

import static adffjo.lsaof.sssiswod.sajajailo_2.jijddfowd;

import java.util.ArrayList;
import java.util.List;

public final class PointTransforms {
    /**
     * Returns a new list in input order; an empty array gives an empty list, and a null element
     * throws.
     */
    public static final List<Point2> transform(Point2[] points, Matrix2D matrix) {
        jijddfowd(points, "points");
        jijddfowd(matrix, "matrix");
        ArrayList<Point2> list = new ArrayList<>(points.length);
        for (Point2 it : points) {
            list.add(it.transform(matrix));
        }
        return list;
    }
}
