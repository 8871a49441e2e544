package app.studio.core.feature.material.image;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.URL;

import app.common.graphics.image.tools.util.BitmapLoader;

/**
 * Loads a picture off the main thread (a file path, or an http(s) address) and hands it to the
 * callback on the main thread; null when it can't be read.
 */
public final class ImageLoader {
    /** The largest side a loaded picture keeps. */
    public static final int MAX_SIDE = 2048;

    public interface Callback {
        void onLoaded(Bitmap bitmap);
    }

    private ImageLoader() {
    }

    public static void loadBitmap(String url, Callback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap bitmap = decode(url);
            main.post(() -> callback.onLoaded(bitmap));
        }).start();
    }

    /** As loadBitmap, but the result is dropped once the activity is finishing. */
    public static void loadBitmapInContext(Activity activity, String path, Callback callback) {
        new Thread(() -> {
            Bitmap bitmap = decode(path);
            activity.runOnUiThread(() -> {
                if (!activity.isFinishing()) {
                    callback.onLoaded(bitmap);
                }
            });
        }).start();
    }

    public static Bitmap decode(String url) {
        if (url == null) {
            return null;
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return BitmapLoader.decode(url, MAX_SIDE, MAX_SIDE);
        }
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }
}
