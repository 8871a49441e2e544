/*
 * Holds the process-wide ads configuration: a lazily created Config carrying the tracker, feature
 * toggles and event logger that other ad code reads through the static getters. init and
 * getInstance both create the Config on first use. The setters must run before getTracker or
 * getFeatures return anything but null. validate reports whether all three were set.
 */
package app.client.core.ads.manager;

import android.content.Context;

import app.client.core.ads.tracking.Tracker;
import app.client.core.lifecycle.ForegroundInfo;
import misadex.mobile.sdk.events.FeatureToggle;

public class AdConfig {
    public static Config config;



    /**
     * Uses double-checked locking for creation, but runs ForegroundInfo.init on every call, not
     * only the first.
     */
    public static Config init(Context context) {
        if (config == null) {
            synchronized (AdConfig.class) {
                if (config == null) {
                    config = new Config();
                }
            }
        }
        ForegroundInfo.init(context);
        return config;
    }

    /**
     * Returns null until setTracker has been called. AdPlacement calls logEvent on the result
     * directly.
     */
    public static Tracker getTracker() {
        return getInstance().tracker;
    }

    public static FeatureToggle getFeatures() {
        return getInstance().features;
    }

    public static synchronized Config getInstance() {
        if (config == null) {
            config = new Config();
        }
        return config;
    }


    /**
     * Throws if the config was never created or if any of its three collaborators is still null.
     */
    public static void validate() throws Exception {
        if (config == null || config.features == null || config.tracker == null || config.loader == null) {
            throw new Exception("config must not be null");
        }
    }

    public static class Config {

        public Tracker tracker;
        public FeatureToggle features;
        /**
         * Typed by the method-less EventLogger interface; only its presence is checked.
         */
        public EventLogger loader;

        /**
         * Checks the shared static config, not this object. It only reflects this instance when
         * this is the one AdConfig holds.
         */
        public void validate() throws Exception {
            AdConfig.validate();
        }

        /** Ads are off while the user is VIP. */
        public boolean isAdDisabled() {
            return AdManager.getInstance().isAdFree();
        }

        /**
         * Each setter returns this, so calls can be chained on the result of init.
         */
        public Config setTracker(Tracker tracker) {
            this.tracker = tracker;
            return this;
        }

        public Config setFeatures(FeatureToggle features) {
            this.features = features;
            return this;
        }

        public Config setLoader(EventLogger loader) {
            this.loader = loader;
            return this;
        }

        /** Lottie asset of the ad loading overlay (LoadingView); its images lie in the assets folder "anim". */
        public String getAnimationName() {
            return "ad_loading.json";
        }

        /** The newer overlay style shows the loading text instead of the "may see an ad" hint. */
        public boolean isNewStyle() {
            // Fixed at false, so the hint text is used.
            return false;
        }
    }
}
