/*
 * Loads an image from a URL into an ImageView with Glide, using automatic disk caching, center
 * cropping and no animation, and reports the outcome through an optional listener. The view's
 * context is resolved to an Activity, and a request is only started while that activity is alive.
 * The drawable is placed on the view by a custom target rather than by Glide's own view binding.
 * If the view is null or no Activity is found, nothing loads and the listener is never called.
 */
package app.editor.core.ui.filter.preview.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class ImageLoader {
    /**
     * Shared instance that the static default-argument entry point is meant to delegate through.
     */
    public static final ImageLoader INSTANCE = new ImageLoader();

    /**
     * Default-argument entry point. When bit 4 of the mask is set the listener is replaced by
     * null, so a mask of 4 drops any listener passed. marker is not read.
     */
    public static void loadDefault(ImageLoader imageLoader, String url, ImageView imageView, Function1 loadListener, int mask, Object marker) {
        if ((mask & 4) != 0) {
            loadListener = null;
        }
        imageLoader.load(url, imageView, loadListener);
    }

    public final void load(String url, ImageView imageView, final Function1<? super Boolean, Unit> function1) {
        Intrinsics.checkNotNullParameter(url, "url");
        // A null view yields a null context, which skips the whole load.
        Context context = imageView == null ? null : imageView.getContext();
        if (context != null) {
            // Glide refuses to start a load for a destroyed activity, so the hosting Activity is
            // looked up first to check its state.
            Activity activity = null;
            if (context instanceof Activity) {
                activity = (Activity) context;
            } else if (context instanceof ContextWrapper) {
                // Only one wrapper level is unwrapped; a context wrapped more deeply leaves
                // activity null and no request is made.
                Context baseContext = ((ContextWrapper) context).getBaseContext();
                if (baseContext instanceof Activity) {
                    activity = (Activity) baseContext;
                }
            }
            // Only load while the hosting activity is still alive
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).centerCrop()).dontAnimate()).into(new CustomTarget<Drawable>() {

                    // Nothing is cleared from the view here, so the last drawable set stays in
                    // place when the request is cleared.
                    @Override
                    public void onLoadCleared(Drawable drawable) {
                    }

                    @Override
                    public void onLoadFailed(Drawable drawable) {
                        // Failure is reported as false, and the view keeps whatever drawable it
                        // last received.
                        Function1<? super Boolean, Unit> listener = function1;
                        if (listener != null) {
                            listener.invoke(false);
                        }
                    }

                    @Override
                    public void onLoadStarted(Drawable drawable) {
                        // The start of a load is also reported as false, so a listener can see
                        // false before a later true from onResourceReady.
                        Function1<? super Boolean, Unit> listener = function1;
                        if (listener != null) {
                            listener.invoke(false);
                        }
                        // Shows the placeholder drawable Glide passes at start, which may be null.
                        imageView.setImageDrawable(drawable);
                    }

                    @Override
                    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                        Intrinsics.checkNotNullParameter(drawable, "resource");
                        // Success is reported as true before the loaded drawable replaces the
                        // placeholder.
                        Function1<? super Boolean, Unit> listener = function1;
                        if (listener != null) {
                            listener.invoke(true);
                        }
                        imageView.setImageDrawable(drawable);
                    }
                });
            }
        }
    }
}
