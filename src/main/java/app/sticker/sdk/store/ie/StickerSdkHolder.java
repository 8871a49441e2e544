package app.sticker.sdk.store.ie;

import android.content.Context;

import app.sticker.sdk.common.AppContext;
import app.main.base.common.BannerAdapter2.SdkHandler;
import base.app.core.common.stats.ReportManager;

/**
 * Shared holder for the sticker source and resource handler, created lazily by init or
 * getInstance.
 */
public class StickerSdkHolder {
    public static Config config;

    public static SdkHandler getResource() {
        return getInstance().resource;
    }

    /**
     * Throws unless the shared static config exists with both source and resource set.
     */
    public static void checkConfig() throws Exception {
        Config current = config;
        if (current == null || current.source == null || current.resource == null) {
            throw new Exception("config must not be null");
        }
    }

    public static Config init(Context context) {
        if (config == null) {
            synchronized (StickerSdkHolder.class) {
                // Re-check inside the lock so only one thread creates the config
                if (config == null) {
                    config = new Config();
                }
            }
        }
        // Unlike the creation step, this runs on every init call, with the context passed each
        // time.
        AppContext.init(context);
        return config;
    }

    /** Starts a setup of the shared config (init runs first, with this context). */
    public static Builder with(Context context) {
        init(context);
        return new Builder();
    }

    /** Sets the shared config's resource handler and sticker source; build checks both are set. */
    public static class Builder {

        public Builder setResource(SdkHandler resource) {
            getInstance().setResource(resource);
            return this;
        }

        public Builder setCallback(StickerSource source) {
            getInstance().setSource(source);
            return this;
        }

        public void build() throws Exception {
            checkConfig();
        }
    }

    public static synchronized Config getInstance() {
        if (config == null) {
            config = new Config();
        }
        return config;
    }

    public static class Config {

        public SdkHandler resource;
        public StickerSource source;

        public void validate() throws Exception {
            checkConfig();
        }

        public Config setSource(StickerSource source) {
            this.source = source;
            return this;
        }


        public Config setResource(SdkHandler resource) {
            this.resource = resource;
            return this;
        }

        /** A store event: its name, the page it came from, the materials' ids, the entrance and the trigger. */
        public void trackEvent(String event, String fromSource, String ids, int entrance, String trigger) {
            ReportManager.reportCustomEvent(event, fromSource, ids, entrance, trigger);
        }
    }


}
