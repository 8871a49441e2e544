/*
 * Holds typed references to the views of the nc_camera_fragment_main_app layout: a
 * NestedScrollView root, four ImageViews and a Banner. inflate builds the view tree and passes it
 * to bind, which finds each child by ID and throws if any is missing. A binding returned by
 * inflate or bind therefore has every field set.
 */
package dl.wsjsd.wdfwio;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.youth.banner.Banner;

import app.privacy.LayoutIds;
import app.privacy.ViewIds;

public final class HomeFragmentBinding implements ViewBinding {

    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final ImageView blurImage;

    @NonNull
    public final ImageView filterImage;

    @NonNull
    public final ImageView paintImage;

    @NonNull
    public final ImageView privateImage;

    @NonNull
    public final Banner banner;

    /**
     * Stores the views as given without checking them; bind is the path that checks them, so
     * direct callers must pass non-null views themselves.
     */
    public HomeFragmentBinding(@NonNull NestedScrollView renriria, @NonNull ImageView blurImage, @NonNull ImageView filterImage, @NonNull ImageView paintImage, @NonNull ImageView privateImage, @NonNull Banner banner) {
        this.rootView = renriria;
        this.blurImage = blurImage;
        this.filterImage = filterImage;
        this.paintImage = paintImage;
        this.privateImage = privateImage;
        this.banner = banner;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater renriria, @Nullable ViewGroup layoutInflater, boolean binding) {
        View inflate = renriria.inflate(LayoutIds.nc_camera_fragment_main_app, layoutInflater, false);
        if (binding) {
            layoutInflater.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static HomeFragmentBinding bind(@NonNull View textView) {
        // i holds the ID of the most recent lookup, so a failed lookup leaves its own ID there.
        // For example, if iv_blur is found but iv_filter is not, the exception message carries the
        // resource name of iv_filter.
        int i = ViewIds.iv_blur;
        ImageView imageView = (ImageView) textView.findViewById(i);
        if (imageView != null) {
            i = ViewIds.iv_filter;
            ImageView imageView2 = (ImageView) textView.findViewById(i);
            if (imageView2 != null) {
                i = ViewIds.iv_paint;
                ImageView imageView3 = (ImageView) textView.findViewById(i);
                if (imageView3 != null) {
                    i = ViewIds.iv_private;
                    ImageView imageView4 = (ImageView) textView.findViewById(i);
                    if (imageView4 != null) {
                        i = ViewIds.renriria_banner;
                        Banner banner = (Banner) textView.findViewById(i);
                        if (banner != null) {
                            // The root is cast to NestedScrollView, so a layout whose root is
                            // another type throws ClassCastException here rather than the
                            // missing-view error.
                            return new HomeFragmentBinding((NestedScrollView) textView, imageView, imageView2, imageView3, imageView4, banner);
                        }
                    }
                }
            }
        }
        throw new NullPointerException ("Missing required view with ID: ".concat(
                textView.getResources().getResourceName(i)
        ));
    }
}
