package ads.sdk.core.api;

import android.content.Context;

import jalrito.wslo.deassof.Api;

/**
 * App-wide state the ad objects read: the app context, and whether showing ads is held back
 * (it never is unless set).
 */
public final class AdManager {
    public static volatile boolean ready;

    private AdManager() {
    }

    public static boolean isReady() {
        return ready;
    }

    public static Context getContext() {
        return Api.getContext();
    }
}
