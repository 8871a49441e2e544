package core.ad.sdk.feature.remote;

/**
 * Stand-in for the ad SDK's remote settings (outside code no registry serves). Nothing is ever
 * fetched, so the settings keep their defaults: no texts, and callers fall back to their own.
 */
public final class RemoteConfig {
    private static final RemoteConfig INSTANCE = new RemoteConfig();
    private final Settings settings = new Settings();

    public static RemoteConfig getInstance() {
        return INSTANCE;
    }

    public void loadConfig() {
    }

    public Settings getSettings() {
        return settings;
    }

    public static final class Settings {
        public String getButtonText() {
            return null;
        }

        public String getText() {
            return null;
        }
    }
}
