package app.feature.home.tabs.wallpaper;

import support.collections.CollectionUtils;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import soldenor.idaeo.deassof.wsjsd.fif.ddfodiwow.SingleCategoryFragment;
import app.feature.home.tabs.wallpaper.category.TabAdapter;
import app.feature.content.library.data.remote.model.ListItem;
import app.common.base.util.StringDecoder;
import app.common.core.util.report.EventReporter;

import java.util.Iterator;
import java.util.List;

public final class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    public final List<ListItem> tabs;
    public final WallpaperTabFragment fragment;
    public final TabAdapter tabAdapter;
    public final WallpaperPagerAdapter pagerAdapter;

    public TabPageChangeListener(List<ListItem> list, WallpaperTabFragment fragment, TabAdapter tabAdapter, WallpaperPagerAdapter pagerAdapter) {
        this.tabs = list;
        this.fragment = fragment;
        this.tabAdapter = tabAdapter;
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onPageSelected(int position) {
        ListItem pageTab = CollectionUtils.getOrNull(tabs, position);
        if (pageTab != null) {
            pageTab.setSelected(true);
        }
        Iterator<ListItem> iterator = tabs.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            int next = index + 1;
            iterator.next().setSelected(index == position);
            index = next;
        }

        View container00 = fragment.getView();
        RecyclerView rvTabClassify = container00 == null ? null : container00.findViewById(ViewIds.rv_tab_Classify);
        rvTabClassify.smoothScrollToPosition(position);

        // update tab items
        tabs.get(position).setSelected(true);
        Iterator<ListItem> secondIterator = tabs.iterator();
        int nn = 0;
        while (secondIterator.hasNext()) {
            int nextIndex = nn + 1;
            secondIterator.next().setSelected(nn == position);
            nn = nextIndex;
        }

        tabAdapter.notifyDataSetChanged();

        // get selected tab
        ListItem selectedTab = CollectionUtils.getOrNull(tabs, position);
        if (selectedTab != null) {
            Fragment currentPageFragment = pagerAdapter.findFragment(selectedTab.getId());
            if (currentPageFragment instanceof SingleCategoryFragment) {
                // refresh the page fragment
                ((SingleCategoryFragment) currentPageFragment).refresh();
            }
        }

        if (fragment.getCurrentTab() != position) {
            String newName = StringDecoder.decode("");
            String oldName = StringDecoder.decode("");
            String newTabName = null;
            ListItem reportedTab = CollectionUtils.getOrNull(tabs, position);
            if (reportedTab != null) {
                newTabName = reportedTab.getName();
            }
            EventReporter.reportClick(
                    newName,
                    null, oldName, null, null, null, null, null, null, null,
                    newTabName, null, null,
                    null, null, null, null,
                    130042, null
            );
        }
        fragment.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
