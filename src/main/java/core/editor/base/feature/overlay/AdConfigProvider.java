package core.editor.base.feature.overlay;

import app.photo.editor.core.ads.store.ConfigSource;

/**
 * The host's answers for the overlay ads: whether they are on, where their config is read, and the
 * built-in default config.
 */
public interface AdConfigProvider {
    boolean isEnabled();

    ConfigSource getConfigSource();

    int getDefaultConfigRes();
}
