package app.common.core.view;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoader {

    /**
     * Loads the image at path into view, showing placeholder while it loads and error (or the
     * placeholder when error is 0) when it fails. Called with Kotlin's default-argument form: mask
     * and marker are the defaults' bit mask and marker; strategy (a DiskCacheStrategy) is applied when
     * given; circle and skipCache default off.
     */
    public static void loadIntoView(ImageView view, String path, int placeholder, int error, Object strategy,
                                    boolean circle, boolean skipCache, int mask, Object marker) {
        RequestOptions options = new RequestOptions();
        if (placeholder != 0) {
            options = options.placeholder(placeholder);
        }
        int errorId = error != 0 ? error : placeholder;
        if (errorId != 0) {
            options = options.error(errorId);
        }
        if (circle) {
            options = options.circleCrop();
        }
        if (strategy instanceof DiskCacheStrategy) {
            options = options.diskCacheStrategy((DiskCacheStrategy) strategy);
        }
        if (skipCache) {
            options = options.skipMemoryCache(true);
        }
        Glide.with(view).load(path).apply(options).into(view);
    }

    /** Loads an app asset, given as its path under the asset root ("/android_asset/..."). */
    public static void loadAssetImage(ImageView view, String assetPath) {
        Glide.with(view).load(android.net.Uri.parse("file://" + assetPath)).into(view);
    }

    /**
     * The address an image url is loaded from. The urls the callers pass are complete addresses, so
     * the url is handed back as it is (null stays null).
     */
    public static String resolveUrl(String url) {
        return url;
    }

    /** The url Glide loads for an image address (addresses are loaded as given). */
    public static String toImageUrl(String url) {
        return url;
    }
}
