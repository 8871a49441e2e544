/*
 * Serves a list of fragments to a ViewPager, one page per entry, with only the current page
 * resumed and the other pages held at started.
 */
package app.common.base.ui;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class FragmentListPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The caller's own list is kept, so getCount follows later edits to it.
     */
    public final ArrayList<Fragment> fragments;

    public FragmentListPagerAdapter(ArrayList<Fragment> fragments, FragmentManager fm) {
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
        // 不恢复已保存的Fragment状态
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = kotlin.collections.CollectionsKt.getOrNull(fragments, position);
        // An out-of-range position returns the last fragment: with 3 fragments, getItem(5) gives
        // the third.
        return fragment == null ? kotlin.collections.CollectionsKt.lastOrNull(fragments) : fragment;
    }


}
