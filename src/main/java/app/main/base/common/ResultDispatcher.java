package app.main.base.common;

import android.os.Bundle;

import app.core.lib.common.event.EventForwarder;

/**
 * Hands the results the feature modules report through their host callback on to the app's event channel.
 */
public final class ResultDispatcher {

    private ResultDispatcher() {
    }

    public static void dispatch(Object sender, int idType, Bundle args) {
        EventForwarder.forward(idType, args);
    }
}
