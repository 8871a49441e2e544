package com.tencent.tinker.entry;

import android.app.Application;

/**
 * Stand-in for the hot-fix engine's (Tinker, not on Maven Central) application delegate: it holds the application
 * the engine loads patches for.
 */
public class ApplicationLike {
    public final Application application;

    public ApplicationLike(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }
}
