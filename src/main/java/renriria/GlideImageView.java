/*
 * Shows a Glide-loaded image in a square view whose height always equals its measured width.
 * setImage builds a 200 by 200 center-cropped request keyed on the file's last-modified time, and
 * loadListener sets the public imageLoaded flag through setImageLoadingStatus when a resource
 * arrives.
 */
package renriria;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;

import shared.common.core.res.Drawables;

import java.io.File;

public class GlideImageView extends AppCompatImageView {
    /**
     * Starts false and becomes true when loadListener reports a ready resource.
     */
    public boolean imageLoaded = false;

    public GlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public RequestListener<Drawable> loadListener = new RequestListener<Drawable>() {
        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                    Target<Drawable> target, boolean isFirstResource) {
            // Returning false lets Glide carry on with its own failure handling; imageLoaded keeps
            // its previous value.
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                       DataSource dataSource, boolean isFirstResource) {
            imageLoaded = setImageLoadingStatus(GlideImageView.this, true);
            // False keeps Glide's default step of placing the drawable into this view.
            return false;
        }
    };

    public boolean getImageLoadingStatus() {
        return imageLoaded;
    }



    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a default of 0, an unspecified width measures as 0; the height spec is ignored, so
        // the view is width by width.
        int width = getDefaultSize(0, widthMeasureSpec);
        setMeasuredDimension(width, width);
    }

    public void setImage(String url) {

        // File.lastModified returns 0 for a path that does not exist, so every non-file URL gets
        // the signature "0"; a changed local file gets a new cache key.
        String signature = String.valueOf(new File(url).lastModified());
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(Drawables.image_background)
                .signature(new ObjectKey(signature))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // The application context ties the request to the app's lifecycle rather than an
        // activity's.
        Glide.with(getContext().getApplicationContext())
                .load(url)
                .centerCrop()
                .priority(Priority.IMMEDIATE)
                .apply(requestOptions)
                .dontAnimate()
                .override(200,200)
                .listener(loadListener)
                .into(this);

    }

    /**
     * Writes the flag on the given view and returns the same value, so the assignment in
     * onResourceReady stores it twice.
     */
    public static boolean setImageLoadingStatus(GlideImageView view, boolean status) {
        view.imageLoaded = status;
        return status;
    }
}
