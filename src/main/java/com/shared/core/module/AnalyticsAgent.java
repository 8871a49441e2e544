package com.shared.core.module;

import android.content.Context;

/**
 * Page-tracking switch of the app's analytics: off while a dialog covers the page, and the page
 * context it tracks.
 */
public final class AnalyticsAgent {
    public static final AnalyticsAgent INSTANCE = new AnalyticsAgent();

    private boolean trackingEnabled = true;
    private Context context;

    private AnalyticsAgent() {
    }

    public void setTrackingEnabled(boolean enabled) {
        trackingEnabled = enabled;
    }

    /** Tracks the given page context again. */
    public void attachContext(Context context) {
        this.context = context;
        trackingEnabled = true;
    }
}
