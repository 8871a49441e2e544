package app.photo.editor.common;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.text.TextUtils;

import java.io.File;

/** Image path helpers for the template lists. */
public final class ImageLoadUtils {

    /**
     * The form Glide loads a template image from: a local absolute path becomes a file:// uri,
     * anything else (http, content, asset uris) is returned as it is.
     */
    public static String resolveImagePath(String path) {
        if (TextUtils.isEmpty(path) || !path.startsWith("/")) {
            return path;
        }
        return Uri.fromFile(new File(path)).toString();
    }

    /**
     * Loads url into view with Glide: placeholder while loading, error image on failure, the given
     * disk cache strategy. The two flags and the mask follow the Kotlin default-argument form; the
     * flags (unused here) are passed as defaults by the callers (mask 96).
     */
    public static void loadImage$default(ImageView view, String url, int placeholder, int error,
                                         DiskCacheStrategy strategy, boolean flag1, boolean flag2,
                                         int mask, Object marker) {
        if (view == null) {
            return;
        }
        Glide.with(view.getContext())
                .load(resolveImagePath(url))
                .placeholder(placeholder)
                .error(error)
                .diskCacheStrategy(strategy == null ? DiskCacheStrategy.AUTOMATIC : strategy)
                .into(view);
    }
}
