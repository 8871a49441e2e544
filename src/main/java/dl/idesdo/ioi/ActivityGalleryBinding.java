package dl.idesdo.ioi;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import dl.camera.Layout;
import noncommercial.camerax.Id;

/**
 * Binding for the gallery screen: album tabs over a pager of album pages.
 */
public final class ActivityGalleryBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;

    public ActivityGalleryBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(Layout.nc_camerax_activity_gallery, null, false);
        return new ActivityGalleryBinding((LinearLayout) root, root.findViewById(Id.tab_layout), root.findViewById(Id.view_pager));
    }
}
