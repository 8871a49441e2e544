package app.feature.content.library.data;

/**
 * Where the wallpaper lists are requested and how long their cached answers stay fresh.
 */
public final class CacheConfig {
    private CacheConfig() {
    }

    /**
     * The request base of a server key. The keys are hidden strings, blank here, and no server
     * address is configured, so the base is empty (requests then fail and the callers show their
     * failure state).
     */
    public static String resolveUrl(String key) {
        return "";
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
