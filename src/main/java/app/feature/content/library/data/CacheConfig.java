package app.feature.content.library.data;

/**
 * Where the wallpaper lists are requested and how long their cached answers stay fresh.
 */
public final class CacheConfig {
    private CacheConfig() {
    }

    /** The request base of a server key: the remote config's address for it ("" while none has arrived). */
    public static String resolveUrl(String key) {
        return app.common.base.util.config.UrlConfig.getUrl(key);
    }

    /** Hours a cached category list stays fresh. */
    public static int getCacheHours() {
        return 1;
    }

    /** Hours a cached list page stays fresh. */
    public static int getCount() {
        return 1;
    }
}
