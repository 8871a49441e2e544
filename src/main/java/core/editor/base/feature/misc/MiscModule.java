package core.editor.base.feature.misc;

import android.content.Context;

import app.main.core.feature.as.AnalyticsHolder;
import app.module.core.ui.analytics.EventTracker;

/**
 * Sets up the shared misc module: the analytics the permission pages report to.
 */
public final class MiscModule {

    private MiscModule() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private EventTracker analytics;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setAnalytics(EventTracker analytics) {
            this.analytics = analytics;
            return this;
        }

        /** Stores the analytics in the shared config; throws when none was given. */
        public void build() throws Exception {
            AnalyticsHolder.getInstanceFor(context).setAnalytics(analytics).validate();
        }
    }
}
