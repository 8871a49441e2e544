package core.editor.base.feature.config;

import android.content.Context;

import app.photo.editor.core.ads.store.ConfigSource;

/**
 * The editor's view of the remote config: values are read from the app's remote config, and no key
 * has a built-in fallback.
 */
public final class RemoteConfig implements ConfigSource {

    private static RemoteConfig instance;

    private RemoteConfig() {
    }

    public static synchronized RemoteConfig getInstance(Context context) {
        if (instance == null) {
            instance = new RemoteConfig();
        }
        return instance;
    }

    @Override
    public String lookup(String key) {
        return jalrito.dosf.deassof.RemoteConfig.getStringWithDefault(key, null);
    }

    @Override
    public String lookupDefault(String key) {
        return null;
    }
}
