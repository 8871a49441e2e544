package app.core.common.cache.feed;

import java.util.Locale;

/**
 * Url helpers of the feed cache.
 */
public final class UrlUtils {
    /** Whether the url is a web address (http or https). */
    public static boolean isHttpUrl(String url) {
        if (url == null) {
            return false;
        }
        String lower = url.toLowerCase(Locale.ROOT);
        return lower.startsWith("http://") || lower.startsWith("https://");
    }
}
