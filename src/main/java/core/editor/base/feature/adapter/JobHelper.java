package core.editor.base.feature.adapter;

import android.os.Bundle;

import app.core.lib.common.event.EventForwarder;

/**
 * Handles the jobs the feature modules hand the app through FeatureHost: each goes on to the app's event
 * channel with its code and data.
 */
public final class JobHelper {

    private JobHelper() {
    }

    public static void handle(int requestCode, Bundle data) {
        EventForwarder.forward(requestCode, data);
    }
}
