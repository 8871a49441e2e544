package app.browser.web.util;

import android.net.Uri;

import java.util.Locale;

public final class UrlUtils {

    /** The url's origin (scheme, host and port, lower case): the key a page's trusted SSL error is kept under. */
    public static String normalizeUrl(String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (host == null) {
            return url;
        }
        String origin = (uri.getScheme() == null ? "" : uri.getScheme() + "://") + host;
        return (uri.getPort() == -1 ? origin : origin + ":" + uri.getPort()).toLowerCase(Locale.ROOT);
    }
}
