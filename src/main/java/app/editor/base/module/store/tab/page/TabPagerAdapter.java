package app.editor.base.module.store.tab.page;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import studio.beldarex.app.feature.ui.tab.category.CategoryTabFragment;

/**
 * The pages of renriria.EditStoreView: one category tab (CategoryTabFragment) a category, in the
 * order of the caller's list (held by reference).
 */
public final class TabPagerAdapter extends FragmentStatePagerAdapter {
    public final List<CategoryTabFragment> fragments;

    public TabPagerAdapter(List<CategoryTabFragment> fragments, FragmentManager fm) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public CategoryTabFragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /** Every page replays its last picked resource (the store was refreshed, e.g. after a purchase). */
    public void refreshPages() {
        for (CategoryTabFragment fragment : fragments) {
            fragment.reloadCurrentPage();
        }
    }
}
