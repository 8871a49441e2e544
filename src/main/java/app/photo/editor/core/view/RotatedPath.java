/*
 * Holds one mask stroke, made of its pen mode, Shape, size, brush and path, together with the
 * rotation value it was recorded at and a pivot point. On request it rebuilds the path for a
 * different rotation. create fills every field. getRotatedPath returns the stored path itself when
 * the rotation is unchanged, and otherwise returns a transformed copy, leaving the stored path
 * intact.
 */
package app.photo.editor.core.view;

import android.graphics.Matrix;
import android.graphics.Path;

import app.editor.core.graffiti.mask.MaskPaintView;

public class RotatedPath implements RotationTransform {

    public MaskPaintView.PenMode penMode;

    public MaskPaintView.Shape callback;

    public float size;

    public BrushInfo brushInfo;

    public Path path;

    public Matrix matrix = new Matrix();

    public int rotation = 0;

    public float pivotX;

    public float pivotY;

    public static RotatedPath create(MaskPaintView.PenMode penMode, MaskPaintView.Shape callback, float size, BrushInfo brushInfo, Path
                                                path, int rotation, float
                                                pivotX, float pivotY) {
        RotatedPath rotatedPath = new RotatedPath();
        rotatedPath.penMode = penMode;
        rotatedPath.callback = callback;
        rotatedPath.size = size;
        rotatedPath.brushInfo = brushInfo;
        rotatedPath.path = path;
        rotatedPath.rotation = rotation;
        rotatedPath.pivotX = pivotX;
        rotatedPath.pivotY = pivotY;
        return rotatedPath;
    }

    /**
     * {@inheritDoc}
     */
    public Matrix getMatrix(final int degrees) {
        if (matrix == null)
            return null;
        return matrix;
    }


    /**
     * {@inheritDoc}
     */
    public Path getRotatedPath(final int degrees) {
        // The rotation to apply is relative to the stored one. For example, stored 90 and
        // requested 270 give a delta of 180, while requesting 90 again returns the original path
        // object.
        int delta = (degrees - this.rotation);
        if (delta == 0) {
            return path;
        } else {
            Path newPath = new Path(path);
            Matrix matrix = new android.graphics.Matrix();
            float pivotX = this.pivotX;
            float pivotY = this.pivotY;
            // At a stored rotation of 90 or 270, the pivot's x and y values are exchanged before
            // being used.
            if (rotation == 90 || rotation == 270) {
                pivotX = this.pivotY;
                pivotY = this.pivotX;
            }
            matrix.setRotate(delta, pivotX, pivotY);
            // Quarter-turn deltas add a shift. For a pivot of (100, 300) and a delta of 90, dis is
            // 200, so the rotated path moves 200 right and 200 up; deltas of 180 get no shift.
            if (Math.abs(delta) == 90 || Math.abs(delta) == 270) {
                float dis = pivotY - pivotX;
                matrix.postTranslate(dis, -dis);
            }
            newPath.transform(matrix);
            return newPath;
        }
    }
}
