package com.common.lib.util.stats;

import android.os.Bundle;

import jalrito.wslo.deassof.Api;

/**
 * Sends page and action events through Api.
 */
public final class Tracker {
    private Tracker() {
    }

    public static void trackEvent(String name, String category, String from) {
        Bundle extra = new Bundle();
        if (category != null) {
            extra.putString("category", category);
        }
        if (from != null) {
            extra.putString("from", from);
        }
        Api.sendEvent(name, 1, extra);
    }

    public static void startPage(String name) {
        Api.sendEvent(name, 0, null);
    }
}
