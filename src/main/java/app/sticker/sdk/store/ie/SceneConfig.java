/*
 * Holds one process-wide Config carrying a logger handler and a JSON parser. init or getInstance
 * creates it lazily, and the static getters read it. Only init also sets up AppContext, once; the
 * getters create an empty Config without it. checkConfig fails until both handlers are set on the
 * stored config.
 */
package app.sticker.sdk.store.ie;

import android.content.Context;

import app.sticker.sdk.common.AppContext;
import app.main.base.common.BannerAdapter2.SdkHandler;

public class SceneConfig {
    public static Config config;
    /**
     * Volatile, so the unlocked check in init sees a true written by another thread and skips the
     * lock.
     */
    private static volatile boolean contextInitialized;

    /**
     * Returns null until setLogger has been called on the shared config.
     */
    public static SdkHandler getLogger() {
        return getInstance().logger;
    }


    public static JsonParser getParser() {
        return getInstance().parser;
    }

    public static void checkConfig() throws Exception {
        Config current = SceneConfig.config;
        if (current == null || current.logger == null || current.parser == null) {
            throw new Exception("config must not be null");
        }
    }

    public static Config init(Context context) {
        if (config == null || !contextInitialized) {
            synchronized (SceneConfig.class) {
                // Re-check inside the lock so only one thread creates the config
                if (config == null) {
                    config = new Config();
                }
                // AppContext.init runs only on the first init call; later init
                // calls skip it.
                if (!contextInitialized) {
                    AppContext.init(context);
                    contextInitialized = true;
                }
            }
        }
        return config;
    }

    /**
     * This uses the same class monitor as the block in init, so the two cannot both create a
     * Config at once.
     */
    public static synchronized Config getInstance() {
        if (config == null) {
            config = new Config();
        }
        return config;
    }

    public static class Config {

        public SdkHandler logger;
        public JsonParser parser;

        /**
         * This checks the static field, not this instance, so it reflects this object only when it
         * is the stored config.
         */
        public void validate() throws Exception {
            checkConfig();
        }

        public Config setLogger(SdkHandler logger) {
            this.logger = logger;
            return this;
        }


        public Config setParser(JsonParser parser) {
            this.parser = parser;
            return this;
        }
    }


}
