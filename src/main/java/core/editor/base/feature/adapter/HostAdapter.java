package core.editor.base.feature.adapter;

import android.os.Bundle;

import app.module.core.ui.analytics.EventTracker;
import jalrito.wslo.deassof.Api;

/**
 * The app's side of the feature modules: the events they report are sent through Api.
 */
public class HostAdapter implements EventTracker {

    @Override
    public void logShow(String page, String source) {
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        Api.sendEvent(page + "_show", 0, bundle);
    }

    @Override
    public void logEvent(String event, String source) {
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        Api.sendEvent(event, 0, bundle);
    }
}
