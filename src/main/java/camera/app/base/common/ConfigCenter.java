package camera.app.base.common;

import jalrito.dosf.deassof.RemoteConfig;

/** The app's config center: values by key from the cloud configuration (its default file). */
public final class ConfigCenter {

    private static final Config CONFIG = new Config();

    private ConfigCenter() {
    }

    public static Config getConfig() {
        return CONFIG;
    }

    public static final class Config {
        /** The value stored for key, or null when none is set. */
        public String resolveUrl(String key) {
            return RemoteConfig.getStringWithDefault(key, null);
        }
    }
}
