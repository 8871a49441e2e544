/*
 * Singleton that forwards analytics events to EventTracker. logEvent sends a name and category
 * through trackAction, and logEventWithCategory sends three strings through trackEvent, with every
 * other argument passed as null.
 */
package app.feature.ads.nativead.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.main.base.common.BannerAdapter2.EventTracker;

public final class AdEventLogger {
    public static final AdEventLogger INSTANCE = new AdEventLogger();

    // the trailing nulls and the mask leave the remaining arguments at their defaults
    public final void logEvent(@NonNull String name, @Nullable String category) {
        EventTracker.trackAction(name, category, null, null, null, null, null, null, null, null, null, 2044, null);
    }

    /**
     * Passes cat and category, in that order, as the second and third arguments to trackEvent.
     */
    public final void logEventWithCategory(@NonNull String name, @Nullable String cat, @NonNull String category) {
        EventTracker.trackEvent(name, cat, category, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, 131064, null);
    }
}
