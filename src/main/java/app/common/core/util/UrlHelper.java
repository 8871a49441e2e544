package app.common.core.util;

/**
 * Image urls of the promotion cards.
 */
public final class UrlHelper {
    /** A protocol-relative url ("//host/...") gets https; any other url stays as it is. */
    public static String toImageUrl(String url) {
        if (url != null && url.startsWith("//")) {
            return "https:" + url;
        }
        return url;
    }
}
