package lib.core.base;

import android.content.Context;

import com.bramerel.edit.free.CameraApp;

/** The application context for code that has no Context at hand. */
public final class XalContext {
    private XalContext() {
    }

    public static Context getContext() {
        return CameraApp.getGlobalContext();
    }
}
