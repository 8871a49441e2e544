package app.core.lib.common.event;

import android.os.Bundle;

import app.core.lib.common.StringDecoder;
import jalrito.wslo.deassof.Api;

/** Hands an SDK event on to the app's event channel. */
public final class EventForwarder {
    private EventForwarder() {
    }

    public static void forward(int messageId, Bundle bundle) {
        Api.sendEvent(StringDecoder.decode(""), messageId, bundle);
    }
}
