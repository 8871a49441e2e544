package updater.client.manager;

import sdk.update.UpdateCallbacks;

/**
 * The update client one process holds, with the settings its dialogs read.
 */
public class AppUpdateReceiver {
    public static AppUpdateReceiver instance;

    public final Config config = new Config();

    public static synchronized AppUpdateReceiver getInstance() {
        if (instance == null) {
            instance = new AppUpdateReceiver();
        }
        return instance;
    }

    public Config getConfig() {
        return config;
    }

    public static class Config {
        /**
         * Told of each step of the update flow; null: nobody listens.
         */
        public UpdateCallbacks updateCallbacks;
        /**
         * An accepted apk update downloads with its progress shown and installs by itself.
         */
        public boolean autoInstallEnabled;

        public UpdateCallbacks getUpdateCallbacks() {
            return updateCallbacks;
        }

        public boolean isAutoInstallEnabled() {
            return autoInstallEnabled;
        }
    }
}
