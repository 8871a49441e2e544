/*
 * Keeps one process-wide Config that holds an EventLogger and a Checker. create makes that Config
 * on first use and returns a Builder whose setters fill in the shared instance. build then throws
 * unless both the logger and the checker are set.
 */
package app.sdk.core.policy.config;

import android.content.Context;

import app.sdk.core.policy.log.EventLogger;

public class ConfigHolder {

    public static Config config;

    public synchronized static Config getConfig() {
        return config;
    }

    /**
     * Throws unless the config exists and both its logger and checker are set; Config.validate and
     * Builder.build both delegate here.
     */
    public static void validate() throws Exception {
        if (config == null || config.logger == null || config.checker == null) {
            throw new Exception("config must not be null");
        }
    }

    /**
     * Rechecks null under the class lock so racing callers create one Config and init AppContext
     * once; later calls ignore their context.
     */
    public static Config getInstance(Context context) {
        if (config == null) {
            synchronized (ConfigHolder.class) {
                if (config == null) {
                    config = new Config(context);
                    app.sdk.core.common.AppContext.init(context);
                }
            }
        }
        return config;
    }

    /** Starts a setup of the shared config (getInstance runs first, with this context). */
    public static Builder create(Context context) {
        getInstance(context);
        return new Builder();
    }

    /** Sets the shared config's checker and logger; build checks both are set. */
    public static class Builder {

        /**
         * Writes into the static config, so create or getInstance must run first or this throws
         * NullPointerException.
         */
        public Builder setChecker(Checker checker) {
            config.setChecker(checker);
            return this;
        }

        public Builder setCallback(EventLogger logger) {
            config.setLogger(logger);
            return this;
        }

        public void build() throws Exception {
            ConfigHolder.validate();
        }
    }

    public static class Config {

        public EventLogger logger;
        public Checker checker;

        public Config(final Context context) {
        }

        public void validate() throws Exception {
            ConfigHolder.validate();
        }

        public Config setLogger(final EventLogger logger) {
            this.logger = logger;
            return this;
        }

        public Config setChecker(final Checker checker) {
            this.checker = checker;
            return this;
        }
    }


    /**
     * Throws NullPointerException if no config has been created yet.
     */
    public static Checker getChecker() {
        return getConfig().checker;
    }
}
