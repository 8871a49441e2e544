/*
 * Pages a caller-supplied list of StickerPageFragment instances through a
 * FragmentStatePagerAdapter, with one page per entry in list order. The list is held by reference,
 * so changes to it show up on the next getItem or getCount. Besides paging, the adapter can reload
 * one page by index, reload every page, or scroll every page's list to the top.
 */
package app.main.feature.sticker.ui.store.adapter;

import android.os.Parcelable;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.module.main.ui.edit.sticker.StickerPageFragment;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class StickerPagerAdapter extends FragmentStatePagerAdapter {
    public final ArrayList<StickerPageFragment> fragments;

    public StickerPagerAdapter(ArrayList<StickerPageFragment> fragments, FragmentManager fm) {
        super(fm);
        Intrinsics.checkNotNullParameter(fragments, "mFragmentList");
        Intrinsics.checkNotNullParameter(fm, "fm");
        this.fragments = fragments;
    }

    @Override
    public StickerPageFragment getItem(int i) {
        StickerPageFragment classifyTabFragment = this.fragments.get(i);
        Intrinsics.checkNotNullExpressionValue(classifyTabFragment, "mFragmentList[i]");
        return classifyTabFragment;
    }

    public final void reloadPage(int i) {
        // getItem throws on an out-of-range index or a null entry, so callers must pass 0 <= i <
        // getCount.
        StickerPageFragment classifyTabFragment = getItem(i);
        if (classifyTabFragment instanceof StickerPageFragment) {
            classifyTabFragment.reloadCurrentPage();
        }
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    public final void scrollAllToTop() {
        if (this.fragments.isEmpty()) {
            return;
        }
        // Calls scrollListToTop on each entry in list order; the empty check above only skips the
        // loop.
        for (StickerPageFragment it : this.fragments) {
            it.scrollListToTop();
        }
    }

    // No page state is saved.
    @Override
    public Parcelable saveState() {
        return null;
    }

    /** Redraws every page (the panel was dragged: lock states may have changed meanwhile). */
    public final void refresh() {
        // Iterates the list directly rather than through getItem, calling reloadCurrentPage on
        // each entry in order.
        for (StickerPageFragment it : this.fragments) {
            it.reloadCurrentPage();
        }
    }
}
