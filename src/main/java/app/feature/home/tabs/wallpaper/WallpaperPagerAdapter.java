package app.feature.home.tabs.wallpaper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.feature.content.library.data.remote.model.ListItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import soldenor.idaeo.deassof.wsjsd.fif.ddfodiwow.SingleCategoryFragment;

/**
 * One wallpaper list page per category tab. The recommended entry (type 2) lists the recommended
 * wallpapers; every other tab lists its category (its id as the filter).
 */
public final class WallpaperPagerAdapter extends FragmentStatePagerAdapter {
    private final List<ListItem> tabs;
    private final Map<String, Fragment> pages = new HashMap<>();

    public WallpaperPagerAdapter(List<ListItem> tabs, FragmentManager fm, int behavior) {
        super(fm, behavior);
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        ListItem tab = tabs.get(position);
        int sortType;
        if (tab.getType() == 2) {
            sortType = 1;
        } else {
            try {
                sortType = Integer.parseInt(tab.getId());
            } catch (NumberFormatException e) {
                sortType = 0;
            }
        }
        SingleCategoryFragment page = new SingleCategoryFragment(tab.getId(), sortType, tab, 0);
        pages.put(tab.getId(), page);
        return page;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    /** The page created for the tab with this id, if any. */
    public Fragment findFragment(String id) {
        return pages.get(id);
    }
}
