/*
 * Keeps one lazily created Config holding the app-wide EventTracker, and getAnalytics reads the
 * tracker from it, creating an empty Config first if needed. getInstance and getInstanceFor both
 * create the same shared instance, and validateConfig throws until a tracker has been set through
 * setAnalytics.
 */
package app.main.core.feature.as;

import android.content.Context;

import app.module.core.ui.analytics.EventTracker;

public class AnalyticsHolder {

    /**
     * 获取全局的analytics
     */
    public static EventTracker getAnalytics() {
        // Returns null until setAnalytics has been called on the shared Config.
        return getInstance().analytics;
    }

    public static Config config;

    public static synchronized Config getInstance() {
        if (config == null) {
            config = new Config();
        }
        return config;
    }

    /**
     * 获取config
     */
    public static Config getInstanceFor(Context context) {
        if (config == null) {
            synchronized (AnalyticsHolder.class) {
                if (config == null) {
                    config = new Config();
                }
            }
        }
        return config;
    }

    public static void validateConfig() throws Exception {
        if (config == null || config.analytics == null) {
            throw new Exception("config must not be null");
        }
    }

    public static class Config {
        public EventTracker analytics;

        public void validate() throws Exception {
            validateConfig();
        }

        public Config setAnalytics(EventTracker analytics) {
            this.analytics = analytics;
            return this;
        }

    }
}
