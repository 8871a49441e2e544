package app.common.core.util;

import android.widget.ImageView;

import app.common.core.view.ImageLoader;

/** Image loading under the names the mine page's header uses. */
public final class ImageUtils {
    private ImageUtils() {
    }

    public static void loadImage(ImageView view, String path, int placeholder, int error, Object strategy,
                                 boolean circle, boolean skipCache, int mask, Object marker) {
        ImageLoader.loadIntoView(view, path, placeholder, error, strategy, circle, skipCache, mask, marker);
    }

    /** The address an image loads from: a full url or a local path, used as it is. */
    public static String resolveUrl(String url) {
        return url == null ? "" : url;
    }
}
