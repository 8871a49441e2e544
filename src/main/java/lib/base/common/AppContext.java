package lib.base.common;

import android.content.Context;

import jalrito.wslo.deassof.Api;

/** The application context, as the app's Api holds it. */
public final class AppContext {
    private AppContext() {
    }

    public static Context getContext() {
        return Api.getContext();
    }
}
