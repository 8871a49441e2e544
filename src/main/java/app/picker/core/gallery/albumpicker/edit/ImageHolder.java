/*
 * Holds an image path and a current bitmap that callers read and replace.
 */
package app.picker.core.gallery.albumpicker.edit;

import android.graphics.Bitmap;

public interface ImageHolder {
    void setImagePath(String path);

    Bitmap getCurrentImage();

    void setCurrentImage(Bitmap bitmap);
}
