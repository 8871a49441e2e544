package app.studio.main.feature;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

/** Loads a picture into an ImageView through Glide. */
public final class ImageLoader {
    private ImageLoader() {
    }

    /**
     * Loads url at width x height (when both are positive), with rounded corners of radius px when
     * radius > 0, showing placeholder while loading and error on failure. strategy, when a
     * DiskCacheStrategy, is applied. A Glide RequestListener given as listener (or in the strategy
     * slot, where some callers pass it) is called with the load's result. mask and marker are the
     * Kotlin default-argument leftovers of the callers and are not used.
     */
    @SuppressWarnings("unchecked")
    public static void loadIntoView(ImageView view, int width, int height, String url, float radius,
                                    int placeholder, int error, Object listener, Object strategy,
                                    int mask, Object marker) {
        if (view == null) {
            return;
        }
        RequestOptions options = new RequestOptions();
        if (width > 0 && height > 0) {
            options = options.override(width, height);
        }
        if (radius > 0f) {
            options = options.transform(new RoundedCorners((int) radius));
        }
        if (placeholder != 0) {
            options = options.placeholder(placeholder);
        }
        if (error != 0) {
            options = options.error(error);
        }
        if (strategy instanceof DiskCacheStrategy) {
            options = options.diskCacheStrategy((DiskCacheStrategy) strategy);
        }
        Object requestListener = listener instanceof RequestListener ? listener
                : (strategy instanceof RequestListener ? strategy : null);
        if (requestListener != null) {
            Glide.with(view).load(url).apply(options)
                    .listener((RequestListener<Drawable>) requestListener).into(view);
            return;
        }
        Glide.with(view).load(url).apply(options).into(view);
    }
}
