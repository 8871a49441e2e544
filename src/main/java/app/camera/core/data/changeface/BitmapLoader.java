/*
 * Contract for loading a bitmap by id, a call that may block and throw, and for scaling a bitmap
 * to width w.
 */
package app.camera.core.data.changeface;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.concurrent.ExecutionException;

public interface BitmapLoader {
    Bitmap loadBitmap(Context context, String id) throws InterruptedException, ExecutionException;

    Bitmap scaleBitmap(Context context, Bitmap src, int w);
}
