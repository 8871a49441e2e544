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

    @Override
    public void logPageStart(String page, String source, String count, String extra, int flag, String label, String id) {
        send(page + "_show", source, count, extra, label, id);
    }

    @Override
    public void logPageEvent(String event, String page) {
        send(event, page);
    }

    @Override
    public void logPageEvent(String page, String source, String count, String extra, int flag, String label, String id) {
        send(page + "_show", source, count, extra, label, id);
    }

    @Override
    public void logParamEvent(String event, String page, String source, String extra, String count, String id) {
        send(event, page, source, extra, count, id);
    }

    @Override
    public void logSessionEvent(String event, String page, String source, String extra, String count, String type) {
        send(event, page, source, extra, count, type);
    }

    private static void send(String event, String... values) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) bundle.putString("p" + i, values[i]);
        }
        Api.sendEvent(event, 0, bundle);
    }
}
