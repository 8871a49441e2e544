/*
 * Pages a caller-supplied list of ClassifyTabFragment instances through a
 * FragmentStatePagerAdapter, with one page per list entry in list order. The list is held by
 * reference, so getItem and getCount read whatever the caller's list holds at call time.
 * scrollAllToTop walks every entry of that same list.
 */
package app.main.feature.sticker.ui.classify;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import soldenor.oflfjased.deassof.mimerel.ie.oflfjased.ClassifyTabFragment;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ClassifyPagerAdapter extends FragmentStatePagerAdapter {

    public final ArrayList<ClassifyTabFragment> fragments;

    public ClassifyPagerAdapter(ArrayList<ClassifyTabFragment> mFragmentList, FragmentManager fm) {
        super(fm);
        Intrinsics.checkNotNullParameter(mFragmentList, "mFragmentList");
        Intrinsics.checkNotNullParameter(fm, "fm");
        this.fragments = mFragmentList;
    }

    @Override
    public ClassifyTabFragment getItem(int i) {
        ClassifyTabFragment classifyTabFragment = this.fragments.get(i);
        // Throws if the list holds null at index i, instead of handing null to the pager; an index
        // outside 0 to size-1 already fails in get.
        Intrinsics.checkNotNullExpressionValue(classifyTabFragment, "mFragmentList[i]");
        return classifyTabFragment;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    public final void scrollAllToTop() {
        if (this.fragments.isEmpty()) {
            return;
        }
        for (ClassifyTabFragment it : this.fragments) {
            it.scrollToTop();
        }
    }
}
