package app.home.main.ui.feed;

import kotlin.collections.CollectionsKt;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.feature.home.tabs.wallpaper.BaseWallpaperFragment;

import java.util.ArrayList;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final ArrayList<Fragment> fragments;

    public PageChangeListener(ArrayList<Fragment> fragments) {
        this.fragments = fragments;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        Fragment fragment = CollectionsKt.getOrNull(this.fragments, position);
        if (fragment instanceof BaseWallpaperFragment) {
            ((BaseWallpaperFragment) fragment).refreshData();
        }
    }
}
