package app.common.base.util.track;

import android.os.Bundle;

import jalrito.wslo.deassof.Api;

/** Sends the wallpaper pages' events to the stats SDK. */
public final class Tracker {
    private Tracker() {
    }

    public static void track(String name) {
        Api.sendEvent(name, 0, new Bundle());
    }

    public static void trackWith(String name, String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        Api.sendEvent(name, 0, bundle);
    }

    public static void trackPair(String name, String value) {
        trackWith(name, null, value);
    }
}
