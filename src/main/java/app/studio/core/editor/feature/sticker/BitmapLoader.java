/*
 * Decodes image files on a background Bolts task and hands the result to a callback on the UI
 * thread. loadBitmap limits the decode to the memory-based maxDimension, and loadBitmapInContext
 * limits it to the display size. Decode failures reach the callback as a null bitmap, not as an
 * exception.
 */
package app.studio.core.editor.feature.sticker;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;

import bolts.Continuation;
import bolts.Task;

import com.bramerel.edit.free.CameraApp;

import app.core.common.ui.screen.ScreenSizeHelper;
import app.base.lib.image.core.decode.DisplayUtils;

import java.util.concurrent.Callable;

public class BitmapLoader {
    /**
     * Width and height limit passed to the decoder; 1080 until updateMaxDimension runs.
     */
    public static int maxDimension = 1080;

    public static BitmapLoader instance;

    /** The one loader; made on first call. */
    public static synchronized BitmapLoader getInstance() {
        if (instance == null) {
            instance = new BitmapLoader();
        }
        return instance;
    }

    public interface Callback {
        void onLoaded(Bitmap bitmap);
    }

    // Chooses the decode size limit from the device's total memory in GiB.
    public static void updateMaxDimension() {
        ActivityManager manager = (ActivityManager) CameraApp.getGlobalContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(mi);
        // totalMem is in bytes, and dividing by 2^30 gives GiB: a 4 GiB device gets 1080, a 3 GiB
        // device 720, a 2 GiB device 640.
        float total = ((float) mi.totalMem) / 1073741824.0f;
        if (((double) total) > 3.2d) {
            maxDimension = 1080;
        } else if (((double) total) > 2.4000000000000004d) {
            maxDimension = 720;
        } else {
            maxDimension = 640;
        }
    }

    public static void loadBitmap(String path, final Callback callback) {
        Task.call(new Callable<Bitmap>() {
            public Bitmap call() {
                Bitmap bmp = null;
                try {
                    // maxDimension is read when the task runs, not when loadBitmap is called.
                    bmp = DisplayUtils.decodeSampledBitmap(CameraApp.getGlobalContext(), path, maxDimension, maxDimension);
                } catch (Exception e) {
                }
                return bmp;
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<Bitmap, Object>() {
            public Object then(Task<Bitmap> task) {
                Bitmap result = task.getResult();
                if (result != null) {
                    // The callback is called in both branches; null means the decode failed or
                    // returned nothing.
                    callback.onLoaded(result);
                } else {
                    callback.onLoaded(null);
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    public static void loadBitmapInContext(final Context ctx, final String path, final Callback callback) {
        Task.call(new Callable<Bitmap>() {
            public Bitmap call() {
                Bitmap bmp = null;
                try {
                    // ctx is used only for the display size; decoding itself uses the application
                    // context.
                    Point size = ScreenSizeHelper.getDisplaySize(ctx);
                    bmp = DisplayUtils.decodeSampledBitmap(CameraApp.getGlobalContext(), path, size.x, size.y);
                } catch (Exception e) {
                }
                return bmp;
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<Bitmap, Object>() {
            public Object then(Task<Bitmap> task) {
                Bitmap result = task.getResult();
                if (result != null) {
                    callback.onLoaded(result);
                } else {
                    callback.onLoaded(null);
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }
}
