package app.photo.editor.core.view;

import android.graphics.Matrix;
import android.graphics.Path;

/** A recorded drawing that can be given back at another rotation of the image. */
public interface RotationTransform {
    Matrix getMatrix(int degrees);

    Path getRotatedPath(int degrees);
}
