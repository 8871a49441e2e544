package app.home.main.ui.feed;

import kotlin.collections.CollectionsKt;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.feature.home.tabs.wallpaper.BaseWallpaperFragment;

import java.util.ArrayList;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final ArrayList<Fragment> fragments;

    public PageChangeListener(ArrayList<Fragment> arrayList) {
        this.fragments = arrayList;
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageSelected(int i) {
        Fragment fragment = CollectionsKt.getOrNull(this.fragments, i);
        if (fragment instanceof BaseWallpaperFragment) {
            ((BaseWallpaperFragment) fragment).refreshData();
        }
    }
}
