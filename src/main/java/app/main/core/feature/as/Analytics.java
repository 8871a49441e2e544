package app.main.core.feature.as;

import android.os.Bundle;

import jalrito.wslo.deassof.Api;

/**
 * Permission request events, sent through Api with their fields as extras.
 */
public final class Analytics {
    private static final Analytics INSTANCE = new Analytics();

    public static Analytics getInstance() {
        return INSTANCE;
    }

    public void logEvent(String permission, String action, String source, String extra) {
        Bundle bundle = new Bundle();
        bundle.putString("permission", permission);
        bundle.putString("source", source);
        bundle.putString("extra", extra);
        Api.sendEvent(action, 0, bundle);
    }

    public void logSimpleEvent(String event, String value) {
        Bundle bundle = new Bundle();
        bundle.putString("value", value);
        Api.sendEvent(event, 0, bundle);
    }

    public void logCompletion(String event, String value) {
        logSimpleEvent(event, value);
    }
}
