package app.main.feature.sticker.ui.store.adapter;

import android.os.Parcelable;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.main.feature.sticker.ui.store.fragment.StickerListFragment;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the caller's list by reference, not a copy, so the page count follows the list's size.
 */
public final class StickerPagerAdapter extends FragmentStatePagerAdapter {
    public final ArrayList<StickerListFragment> fragments;

    public StickerPagerAdapter(ArrayList<StickerListFragment> fragments, FragmentManager fm) {
        super(fm);
        Intrinsics.checkNotNullParameter(fragments, "mFragmentList");
        Intrinsics.checkNotNullParameter(fm, "fm");
        this.fragments = fragments;
    }

    @Override
    public StickerListFragment getItem(int i) {
        // An index outside 0..size-1 throws IndexOutOfBoundsException, and a null entry fails the
        // not-null check.
        StickerListFragment classifyTabFragment = this.fragments.get(i);
        Intrinsics.checkNotNullExpressionValue(classifyTabFragment, "mFragmentList[i]");
        return classifyTabFragment;
    }

    /**
     * i must be a valid page index, because getItem throws otherwise.
     */
    public final void reloadPage(int i) {
        StickerListFragment classifyTabFragment = getItem(i);
        if (classifyTabFragment instanceof StickerListFragment) {
            classifyTabFragment.reloadCurrentPage();
        }
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    public final void scrollAllToTop() {
        // With no pages there is nothing to scroll, so return at once.
        if (this.fragments.isEmpty()) {
            return;
        }
        for (StickerListFragment it : this.fragments) {
            it.scrollListToTop();
        }
    }

    // No page state is saved.
    @Override
    public Parcelable saveState() {
        // With null, the pager has no saved fragment states to restore when it is recreated.
        return null;
    }
}
