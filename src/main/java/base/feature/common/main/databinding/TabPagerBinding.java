package base.feature.common.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.solvidor.xprojects.R;

/** Binding for layout tab_pager: the tab host's page background, pager, bottom tabs and floating button. */
public final class TabPagerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final View backgroundView;
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ImageView fab;

    private TabPagerBinding(@NonNull FrameLayout rootView, @NonNull View backgroundView, @NonNull ViewPager2 viewPager,
                            @NonNull TabLayout tabLayout, @NonNull ImageView fab) {
        this.rootView = rootView;
        this.backgroundView = backgroundView;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.fab = fab;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabPagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.tab_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabPagerBinding bind(@NonNull View rootView) {
        return new TabPagerBinding((FrameLayout) rootView,
                rootView.findViewById(R.id.background_view),
                rootView.findViewById(R.id.view_pager),
                rootView.findViewById(R.id.tab_layout),
                rootView.findViewById(R.id.fab));
    }
}
