package app.base.core;

import android.content.Context;

import jalrito.wslo.deassof.Api;

/** The app's runtime as the patch module sees it: the SDK's context and cloud settings, and named background work. */
public final class AppRuntime {
    private AppRuntime() {
    }

    public static boolean isInitialized() {
        return Api.isInitialized();
    }

    public static Context getContext() {
        return Api.getContext();
    }

    /** A value of the given cloud settings file, else the default. */
    public static String getConfig(String file, String key, String defaultValue) {
        return Api.getConfig(file, key, defaultValue);
    }

    public static void execute(Runnable task, String name) {
        new Thread(task, name).start();
    }
}
