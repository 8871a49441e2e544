package app.camera.core.data.changeface;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.concurrent.ExecutionException;

/** Gives a trick screen its source picture (by the shot's cache key) and the blurred copy it shows. */
public interface BitmapProvider {
    Bitmap loadBitmap(Context context, String key) throws InterruptedException, ExecutionException;

    Bitmap blur(Context context, Bitmap bitmap, int radius);
}
