/*
 * Supplies a fixed list of DisplayPageFragment pages to a ViewPager and routes per-page commands
 * to them: setting a load state, refreshing with or without an ad reload, and reporting inserted
 * data. Each command looks the fragment up by its position in the list and does nothing when the
 * list or the fragment is null. A position outside the list throws IndexOutOfBoundsException from
 * ArrayList.get.
 */
package com.app.editor.main.ui.display;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import renriria.EditDisplayView;

public final class DisplayPagerAdapter extends FragmentStatePagerAdapter {

    public ArrayList<DisplayPageFragment> pages;

    public DisplayPagerAdapter(ArrayList<DisplayPageFragment> fragments, FragmentManager fm) {
        super(fm);
        this.pages = fragments;
    }


    @Override
    public Fragment getItem(int position) {
        return pages == null ? null : pages.get(position);
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give zero pages.
        return pages != null && !pages.isEmpty() ? pages.size() : 0;
    }

    /**
     * Saved pager state is ignored; pages always come from the list given to the constructor.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    public void setPageState(int pageIndex, EditDisplayView.EditDisplayStatus newState) {
        if (pages != null) {
            DisplayPageFragment fragment = pages.get(pageIndex);
            if (fragment != null) {
                fragment.setLoadState(newState);
            }
        }
    }

    public void refreshPage(int pageIndex, boolean reset) {
        if (pages != null) {
            DisplayPageFragment fragment = pages.get(pageIndex);
            if (fragment != null) {
                fragment.refreshPage(reset);
            }
        }
    }
    /**
     * position picks the page; index and count are passed to it unchanged.
     */
    public void notifyDataRangeInserted(int position, int index, int count) {
        if (pages != null) {
            DisplayPageFragment fragment = pages.get(position);
            if (fragment != null) {
                fragment.onDataRangeInserted(index, count);
            }
        }
    }

    /** EditDisplayView's name for refreshPage: retainShowAds reloads the page's ads as refreshPage's reset does. */
    public void dispatchItemChanged(int pageIndex, boolean retainShowAds) {
        refreshPage(pageIndex, retainShowAds);
    }

    /** EditDisplayView's name for notifyDataRangeInserted. */
    public void dispatchItemRangeChanged(int pageIndex, int start, int count) {
        notifyDataRangeInserted(pageIndex, start, count);
    }
}
