package app.editor.core.feature.config;

import jalrito.dosf.deassof.RemoteConfig;

/** Remote setting for the template picker's emotion filter. */
public final class EmotionConfig {
    private EmotionConfig() {
    }

    /** Comma-separated template group ids the emotion filter keeps ("" = no filter). */
    public static String getFilterIds() {
        return RemoteConfig.getString("emotion_filter_ids", "");
    }
}
