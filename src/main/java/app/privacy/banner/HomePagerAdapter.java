/*
 * Supplies the two pages of a ViewPager2 screen as fragments.
 */
package app.privacy.banner;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.home.HomeFragment;
import app.home.MineFragment;

public final class HomePagerAdapter extends FragmentStateAdapter {
    public HomePagerAdapter(FragmentActivity fragmentActivity) {
        super(checked(fragmentActivity, "fragmentActivity"));
    }

    @Override
    public Fragment createFragment(int position) {
        // Position 0 yields HomeFragment, and any other position (here only 1) yields
        // MineFragment. A new fragment is built each time the pager asks for one.
        return position == 0 ? HomeFragment.Factory.newInstance() : MineFragment.Factory.newInstance();
    }

    @Override
    public int getItemCount() {
        // Must agree with the branches in createFragment.
        return 2;
    }

    private static <T> T checked(T t, String name) {
        Intrinsics.checkNotNullParameter(t, name);
        return t;
    }
}
