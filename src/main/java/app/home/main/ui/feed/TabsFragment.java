package app.home.main.ui.feed;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solvidor.xprojects.R;

import app.common.base.ui.FragmentListPagerAdapter;
import app.common.base.ui.ViewFragment;
import app.core.main.util.TextHelper;
import app.core.main.util.config.AppConfig;
import app.ui.main.page.wallpaper.WallpaperFragmentFactory;

import java.util.ArrayList;

public final class TabsFragment extends ViewFragment {

    public final String tag = TextHelper.getText("");

    public boolean initialized;

    public FragmentListPagerAdapter adapter;

    public final ArrayList<String> titles = new ArrayList<>();

    public boolean debug = false;

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        setContentLayout(R.layout.w2);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (initialized) {
            return;
        }
        initialized = true;
        setupTabs();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public final void setupTabs() {
        if (debug) {
            Log.d(tag, TextHelper.getText(""));
        }
        ArrayList<Fragment> fragments = new ArrayList<>();
        if (AppConfig.isFeatureEnabled()) {
            var widgetFragment = WallpaperFragmentFactory.instance.createSimpleWallpaperFragment();
            if (widgetFragment != null) {

                titles.add(getString(R.string.am5));
                fragments.add(widgetFragment);
            }
        }

        if (WallpaperFragmentFactory.instance.isLiveWallpaperAvailable()) {
            WallpaperFragmentFactory.instance.setIconResource(R.drawable.a4l);
            // 动态壁纸
            var livingFragment = WallpaperFragmentFactory.instance.createWallpaperFragment();
            if (livingFragment != null) {
                titles.add(getString(R.string.atz));
                fragments.add(livingFragment);
            }
        }
        TabLayout tabLayout = getView() == null ? null : getView().findViewById(com.filter.camera.lite.R.id.tab_layout);
        if (tabLayout != null) {
            tabLayout.setupWithViewPager(getView() == null ? null : getView().findViewById(com.filter.camera.lite.R.id.vp_container));
            tabLayout.addOnTabSelectedListener(new TabSelectionListener());
        }
        // 设置适配器
        var fragmentManager = getChildFragmentManager();
        adapter = new FragmentListPagerAdapter(fragments, fragmentManager);

        ViewPager viewPager = getView() == null ? null : getView().findViewById(com.filter.camera.lite.R.id.vp_container);
        if (viewPager != null) {
            viewPager.setAdapter(adapter);
            viewPager.addOnPageChangeListener(new PageChangeListener(fragments));
        }
        var index = 0;

        for (var title : titles) {

            View tabView =
                    LayoutInflater.from(getActivity())
                            .inflate(R.layout.uk, getView() == null ? null : getView().findViewById(com.filter.camera.lite.R.id.tab_layout), false);
            TextView tvTitle = tabView.findViewById(R.id.b38);
            tvTitle.setText(title);
            if (index == 0) {
                // 默认选中第一个 选中item加粗
                tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            TabLayout tabs = getView() == null ? null : getView().findViewById(com.filter.camera.lite.R.id.tab_layout);
            TabLayout.Tab tab = tabs == null ? null : tabs.getTabAt(index);
            if (tab != null) {
                tab.setCustomView(tabView);
            }
            index++;
        }

        TabLayout tabLayout2 = getView() == null ? null : getView().findViewById(com.filter.camera.lite.R.id.tab_layout);
        if (tabLayout2 != null) {
            tabLayout2.setVisibility(this.titles.size() >= 2 ? TabLayout.VISIBLE : TabLayout.GONE);
        }
    }

}
