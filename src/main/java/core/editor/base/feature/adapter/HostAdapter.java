package core.editor.base.feature.adapter;

import android.os.Bundle;

import app.main.base.common.BannerAdapter2;
import app.module.core.ui.analytics.EventTracker;
import jalrito.wslo.deassof.Api;

/**
 * The app's side of the feature modules: the events they report are sent through Api. It is also
 * the sticker SDK's resource handler.
 */
public class HostAdapter implements EventTracker, BannerAdapter2.SdkHandler {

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
