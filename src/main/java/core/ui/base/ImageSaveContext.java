package core.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import core.CameraHost;

/**
 * Where a saved camera photo goes: the hosting screen, told on the main thread.
 */
public class ImageSaveContext {
    public final CameraHost host;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ImageSaveContext(CameraHost host) {
        this.host = host;
    }

    public Context getContext() {
        return (Activity) host;
    }

    public void onSaved(final String path, final int filterId) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Activity activity = (Activity) host;
                if (!activity.isFinishing()) {
                    host.showEditFragment(path, null, null, filterId);
                }
            }
        });
    }
}
