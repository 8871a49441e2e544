package app.photo.editor.core.data.cache;

/** Limits for images the editor loads into memory. */
public final class CacheConfig {
    /** Longest side, in pixels, of a bitmap loaded for a layer. */
    public static int maxImageSize = 2048;

    private CacheConfig() {
    }
}
