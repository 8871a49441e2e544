/*
 * Serves a caller-built list of StickerPageFragment instances to a ViewPager; getItem returns
 * those same instances, and the count follows the list, which is held by reference.
 */
package app.module.main.ui.edit.sticker;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class StickerPagerAdapter extends FragmentStatePagerAdapter {
    public final List<StickerPageFragment> pages;

    public StickerPagerAdapter(@NonNull FragmentManager fm, List<StickerPageFragment> pages) {
        // Only the current page is moved to resumed; the other pages stop at started.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.pages = pages;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
