/*
 * Holds a mutable list of PointF; copyFrom replaces its contents with another list's PointF
 * references, sharing the points rather than cloning them.
 */
package app.editor.photo.edit.canvas;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public class PointList {

    public List<PointF> points = new ArrayList<>();

    public void copyFrom(PointList other) {
        points.clear();
        points.addAll(other.points);
    }
}
