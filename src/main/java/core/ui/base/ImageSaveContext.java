package core.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.camera.capture.ProcessCallback;

import core.CameraHost;

/**
 * Where a saved camera photo goes: the hosting screen, told on the main thread.
 */
public class ImageSaveContext implements ProcessCallback {
    public final CameraHost host;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ImageSaveContext(CameraHost host) {
        this.host = host;
    }

    public Context getContext() {
        return (Activity) host;
    }

    @Override
    public void onProcess(String sourcePath, String outputPath, String id, int scale, int width, int height) {
        Log.d("ImageSaveContext", "shot " + id + " processed to " + width + "x" + height);
    }

    /** key: the id the shot's processed holder is fetched by. */
    public void onSaved(final String path, final String key, final int filterId) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Activity activity = (Activity) host;
                if (!activity.isFinishing()) {
                    host.showEditFragment(path, null, key, filterId);
                }
            }
        });
    }
}
