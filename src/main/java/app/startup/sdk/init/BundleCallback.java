package app.startup.sdk.init;

import android.os.Bundle;

import app.core.lib.common.event.EventForwarder;

import sdk.event.core.EventHub;

public final class BundleCallback implements EventHub.Listener {

    public BundleCallback() {
        super();
    }

    @Override
    public void logEvent(int messageId, Bundle bundle) {
        EventForwarder.forward(messageId, bundle);
    }

    @Override
    public void logNamedEvent(String eventName, int messageId, Bundle bundle) {
        EventForwarder.forward(messageId, bundle);
    }
}
