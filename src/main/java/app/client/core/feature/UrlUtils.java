package app.client.core.feature;

/** Image addresses of the works rows: a full url or a local path, used as it is. */
public final class UrlUtils {
    private UrlUtils() {
    }

    public static String resolveImageUrl(String url) {
        return url == null ? "" : url;
    }
}
