/*
 * Holds a constant debug switch and log tag that Sticker's JSON constructor checks before logging;
 * with debug false, the tag is empty.
 */
package app.studio.editor.material.SceneConfig.resource.sticker.model;

/**
 * log config.
 */
public final class LogConfig {
    public static final boolean debug = false;
    public static final String tag = debug ? "ResourceInfo_" : "";

    public static final boolean isDebug() {
        return debug;
    }

    public static final String getTag() {
        return tag;
    }
}
