/*
 * Lets callers fetch a bitmap from any implementer, such as GraffitiFragment's drawn image.
 */
package noncommercial.camerax;

import android.graphics.Bitmap;

public interface BitmapProvider {
    Bitmap getBitmap();
}
