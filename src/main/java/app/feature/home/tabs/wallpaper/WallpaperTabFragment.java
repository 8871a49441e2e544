package app.feature.home.tabs.wallpaper;

import support.collections.CollectionUtils;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import sdk.storage.prefs.PrefsHelper;
import jalrito.wslo.deassof.Api;

import app.feature.home.tabs.wallpaper.category.TabAdapter;
import app.feature.content.library.data.DataLoader;
import app.feature.content.library.data.remote.model.ListItem;
import app.common.base.util.StringDecoder;
import app.common.core.util.report.EventReporter;

import java.util.Iterator;
import java.util.List;

public final class WallpaperTabFragment extends BaseWallpaperFragment {

    public final String TAG = StringDecoder.decode("");
    public boolean debugEnabled = false;
    public boolean dataLoaded = false;
    public DataLoader loader;
    public int currentTab = -1;
    public List<ListItem> tabs;

    @Override
    public void onInitView(@Nullable Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        setContentLayout(Layouts.fragment_wall_paper);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!dataLoaded) {
            dataLoaded = true;
            loadTabs();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View container = getView();
        RecyclerView tabRecyclerView = container == null ? null : container.findViewById(ViewIds.rv_tab_Classify);
        if (tabRecyclerView != null) {
            tabRecyclerView.addItemDecoration(new TabSpacingDecoration());
        }

        if (isBackEnabled()) {
            View backContainer = getView();
            ((ImageView) (backContainer == null ? null : backContainer.findViewById(ViewIds.ivBack))).setVisibility(View.VISIBLE);

            View clickContainer = getView();
            ((ImageView) (clickContainer == null ? null : clickContainer.findViewById(ViewIds.ivBack))).setOnClickListener(v -> onBackClicked(this, v));
        }
    }

    @Override
    public void refreshData() {
        PrefsHelper.putBoolean(Api.getContext(), StringDecoder.decode(""), StringDecoder.decode(""), true);
        List<ListItem> list = this.tabs;
        if (list == null || list.isEmpty()) {
            loadTabs();
        }

        EventReporter.reportShow(
                StringDecoder.decode(""),
                null, null, null, null, null, null, null, null, null,
                null, 2046, null);

    }

    public final void loadTabs() {
        if (debugEnabled) Log.d(TAG, StringDecoder.decode(""));
        if (!isActive()) return;
        loader = new DataLoader();
        loader.fetchList(1, new DataLoader.Callback<List<ListItem>>() {
            @Override
            public void onFail(int code, @Nullable String msg) {
                if (isFragmentReady(WallpaperTabFragment.this)) {
                    onListFailed(WallpaperTabFragment.this);
                }
            }

            @Override
            public void onSuccess(@NonNull List<ListItem> list) {
                if (isFragmentReady(WallpaperTabFragment.this)) {
                    onListLoaded(WallpaperTabFragment.this);
                    updateTabs(WallpaperTabFragment.this, list);
                }
            }
        });
    }

    public static final boolean isFragmentReady(WallpaperTabFragment fragment) {
        return fragment.isActive();
    }

    public static final void onListLoaded(WallpaperTabFragment fragment) {
        fragment.showContent();
    }

    public static final void updateTabs(WallpaperTabFragment fragment, List<ListItem> list) {
        fragment.setupTabs(list);
    }

    public static final void onListFailed(WallpaperTabFragment fragment) {
        fragment.showFailure();
    }

    public static final void onBackClicked(WallpaperTabFragment fragment, View view) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public final void setupTabs(List<ListItem> list) {
        this.tabs = list;
        TabAdapter tabAdapter = new TabAdapter(list, true);
        ListItem firstTab = CollectionUtils.getOrNull(list, 0);
        if (firstTab != null) {
            firstTab.setSelected(true);
        }
        tabAdapter.setOnTabClickListener((position, name) -> selectTab(list, tabAdapter, this, position, name));

        View container00 = getView();
        RecyclerView rvTabClassify = container00 == null ? null : container00.findViewById(ViewIds.rv_tab_Classify);
        if (rvTabClassify != null) {
            rvTabClassify.setAdapter(tabAdapter);
        }

        FragmentManager fragman = getChildFragmentManager();
        WallpaperPagerAdapter pagerAdapter = new WallpaperPagerAdapter(list, fragman, 1);
        View adapterContainer = getView();
        ViewPager viewPager = adapterContainer == null ? null : adapterContainer.findViewById(ViewIds.vp_template);
        if (viewPager != null) viewPager.setAdapter(pagerAdapter);

        View itemContainer = getView();
        ViewPager vp = itemContainer == null ? null : itemContainer.findViewById(ViewIds.vp_template);
        if (vp != null) vp.setCurrentItem(0);

        View listenerContainer = getView();
        ViewPager vp2 = listenerContainer == null ? null : listenerContainer.findViewById(ViewIds.vp_template);
        if (vp2 != null)
            vp2.addOnPageChangeListener(new TabPageChangeListener(list, this, tabAdapter, pagerAdapter));
    }

    public static final void selectTab(List<ListItem> list, TabAdapter tabAdapter, WallpaperTabFragment fragment, int position, String name) {

        ListItem clickedTab = CollectionUtils.getOrNull(list, position);
        if (clickedTab != null) {
            clickedTab.setSelected(true);
        }

        Iterator<ListItem> iterator = list.iterator();
        int id = 0;
        while (iterator.hasNext()) {
            ListItem item = iterator.next();
            int i1 = id + 1;
            item.setSelected(id == position);
            id = i1;
        }

        tabAdapter.notifyDataSetChanged();

        View container00 = fragment.getView();
        ViewPager vp = container00 == null ? null : container00.findViewById(ViewIds.vp_template);
        if (vp != null) {
            vp.post(() -> scrollToTab(fragment, position));
        }
    }

    public final void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
    }

    public final int getCurrentTab() {
        return currentTab;
    }

    public final void showContent() {
        View emptyView1 = getView();
        View view = emptyView1 == null ? null : emptyView1.findViewById(ViewIds.zhanwei_01);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        View emptyView2 = getView();
        View secondPlaceholder = emptyView2 == null ? null : emptyView2.findViewById(ViewIds.zhanwei_02);
        if (secondPlaceholder != null) {
            secondPlaceholder.setVisibility(View.GONE);
        }
        View emptyView = getView();
        ImageView failIcon = (emptyView == null ? null : emptyView.findViewById(ViewIds.fail_iv));
        if (failIcon != null) {
            failIcon.setVisibility(View.GONE);
        }
        View emptyView3 = getView();
        TextView failText = (emptyView3 == null ? null : emptyView3.findViewById(ViewIds.fail_tv));
        if (failText != null) {
            failText.setVisibility(View.GONE);
        }
        View emptyView4 = getView();
        RecyclerView rvTabClassify = emptyView4 == null ? null : emptyView4.findViewById(ViewIds.rv_tab_Classify);
        if (rvTabClassify != null) {
            rvTabClassify.setVisibility(View.VISIBLE);
        }
        View contentView = getView();
        ViewPager vpTemplate = contentView == null ? null : contentView.findViewById(ViewIds.vp_template);
        if (vpTemplate != null) {
            vpTemplate.setVisibility(View.VISIBLE);
        }
    }

    public static final void scrollToTab(WallpaperTabFragment fragment, int position) {
        View pagerContainer = fragment.getView();
        ((ViewPager) (pagerContainer == null ? null : pagerContainer.findViewById(ViewIds.vp_template))).setCurrentItem(position, true);
    }


    public final void showFailure() {
        View contentView1 = getView();
        View view = contentView1 == null ? null : contentView1.findViewById(ViewIds.zhanwei_01);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        View contentView2 = getView();
        View secondPlaceholder = contentView2 == null ? null : contentView2.findViewById(ViewIds.zhanwei_02);
        if (secondPlaceholder != null) {
            secondPlaceholder.setVisibility(View.VISIBLE);
        }

        View contentView = getView();
        ImageView failIcon = contentView == null ? null : contentView.findViewById(ViewIds.fail_iv);
        if (failIcon != null) {
            failIcon.setVisibility(View.VISIBLE);
        }
        View contentView3 = getView();
        TextView failText = contentView3 == null ? null : contentView3.findViewById(ViewIds.fail_tv);
        if (failText != null) {
            failText.setVisibility(View.VISIBLE);
        }

        View contentView4 = getView();
        RecyclerView rvTabClassify = contentView4 == null ? null : contentView4.findViewById(ViewIds.rv_tab_Classify);
        if (rvTabClassify != null) {
            rvTabClassify.setVisibility(View.GONE);
        }
        View contentView5 = getView();
        ViewPager vpTemplate = contentView5 == null ? null : contentView5.findViewById(ViewIds.vp_template);
        if (vpTemplate != null) {
            vpTemplate.setVisibility(View.GONE);
        }
    }

}
