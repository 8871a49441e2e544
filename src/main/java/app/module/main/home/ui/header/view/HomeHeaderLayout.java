package app.module.main.home.ui.header.view;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.solvidor.xprojects.R;

import app.common.core.view.ImageLoader;
import app.common.base.core.StringCrypt;
import app.common.core.util.gameplay.ClickGuard;
import app.module.core.home.model.BannerItem;
import app.ui.home.main.banner.TagInfo;
import app.common.base.core.report.EventReporter;
import app.common.base.core.widget.pager.adapter.BannerPagerAdapter;
import app.common.base.core.widget.pager.tag.TagChangeCounter;
import app.module.core.home.banner.track.BannerTracker;
import app.common.base.ui.BaseRecyclerAdapter;
import soldenor.oflfjased.deassof.mimerel.gameplay.DisplayUtils;
import com.filter.camera.lite.feed.data.FeedItem;
import app.module.main.home.feed.FeedCallback;
import app.home.main.ui.feed.FeedFragment;
import app.feature.main.ui.sticker.FeatureFlags;
import app.feature.main.home.ui.widget.banner.BannerLayout;
import app.ui.main.home.card.TemplateFeedAdapter;
import app.ui.main.home.card.TemplateFeedFragment;
import app.module.main.home.ui.header.view.play.PlayAdapter;
import soldenor.idaeo.deassof.wsjsd.ddfodiwow.VipBuyLauncher;
import app.home.feed.activity.promotion.data.PromotionBanner;
import lib.base.common.AppContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import renriria.WrapHeightViewPager;

public abstract class HomeHeaderLayout extends FrameLayout {
    public boolean resetBarStatus = true;
    public HomeListener listener;
    public boolean feedNewTagEnable;
    public int bannerHeight;
    public ArrayList<Fragment> fragments;
    public TemplateFeedAdapter classifyAdapter;
    public PlayAdapter playAdapter;
    public FragmentManager fragmentManager;
    public SparseIntArray changeCounts;
    public List<TagInfo> homeTagList;
    public int lastAbsOffset;
    public BannerLayout bannerView;

    public HomeHeaderLayout(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, StringCrypt.decrypt(""));
    }

    public abstract void onRefreshRequested();

    public abstract void onLoadFailed();

    public abstract void onDataCleared();

    public abstract void onBannerItemSelected(int position, Integer clickType);

    public abstract void onBannersRefreshed(List<PromotionBanner> list);

    public abstract void onAdBannersLoaded(List<PromotionBanner> list);

    public abstract void onFragmentSelected(int index);

    public abstract void onTagListLoaded(List<BannerItem> list);

    public abstract void onFeedItemsLoaded(List<FeedItem> list);

    public abstract void onRefreshPrepare();

    public abstract void setAppBarExpanded(boolean expanded);

    public abstract void showStatusBar(boolean show);

    public abstract void hideStatusBar(boolean show);

    public abstract void setTabClassifyVisible(boolean visible);

    public abstract void onTabSelected(int position);

    public abstract void onTagInfoLoaded(List<TagInfo> list);

    public abstract void onTopBannersLoaded(List<PromotionBanner> list);

    public abstract void onBannerPageSelected(int position);

    public abstract void onBannersLoaded(List<PromotionBanner> list);

    public void onVisible() {
    }

    public void onHidden() {
    }

    public final FeedFragment createFeedFragment() {
        FeedFragment feedFragment = new FeedFragment();
        feedFragment.setScrollCallback(new FeedCallback() {
            @Override
            public void onFeedLoaded() {
                HomeListener listener = getListener();
                if (listener != null) {
                    listener.onFeedLoaded();
                }
            }

            @Override
            public void onClose() {
                HomeListener listener = getListener();
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
        return feedFragment;
    }

    public final TemplateFeedFragment createTemplateFragment(int tagId) {
        TemplateFeedFragment fragment = new TemplateFeedFragment(tagId);
        fragment.setScrollListener(new FeedCallback() {
            @Override
            public void onFeedLoaded() {
                HomeListener listener = getListener();
                if (listener != null) {
                    listener.onFeedLoaded();
                }
            }

            @Override
            public void onClose() {
                HomeListener listener = getListener();
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
        return fragment;
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void updateSelectedTag(int selectIndex) {
        List<TagInfo> list = homeTagList;
        if (list == null) {
            return;
        }
        int i = 0;
        int last = list.size() - 1;
        if (i >= 0) {
            while (true) {
                int index = i++;
                TagInfo infoAt = CollectionsKt.getOrNull(list, index);
                if (infoAt != null) {
                    infoAt.setChanged(index == selectIndex);
                }
                if (i > last) {
                    break;
                }
            }
        }
        if (selectIndex > -1 && selectIndex < list.size()) {
            int tagPos = selectIndex;
            TagInfo info = CollectionsKt.getOrNull(list, tagPos);
            if (info != null) {
                info.setNumberOfChanges(0);

                SparseIntArray mChangesCount = getMChangesCount();
                if (mChangesCount != null) {
                    mChangesCount.put(info.getTagId(), 0);
                }
            }
        }
        RecyclerView.Adapter mClassifyAdapter = getMClassifyAdapter();
        if (mClassifyAdapter != null) {
            mClassifyAdapter.notifyDataSetChanged();
        }
    }

    public final ArrayList<Fragment> createFragments(List<TagInfo> homeTagInfoList) {
        Intrinsics.checkNotNullParameter(homeTagInfoList, StringCrypt.decrypt(""));
        if (homeTagInfoList.isEmpty()) {
            return new ArrayList<>();
        }
        ArrayList<Fragment> oldList = new ArrayList<>();

        int i = 0;
        int feedPos = feedNewTagEnable ? 1 : 0;
        int last = homeTagInfoList.size() - 1;
        if (i >= 0) {
            while (true) {
                int index = i++;
                TagInfo infoAt = CollectionsKt.getOrNull(homeTagInfoList, index);
                if (infoAt != null) {
                    infoAt.setChanged(index == 0);
                    if (index == feedPos) {
                        oldList.add(createFeedFragment());
                    } else {
                        oldList.add(createTemplateFragment(infoAt.getTagId()));
                    }
                }
                if (i > last) {
                    break;
                }
            }
        }
        fragments = oldList;
        return oldList;
    }

    /**
     * 展示列表中的第一个 banner，按宽高比设置尺寸并绑定点击。
     *
     * @param topBannerIv  承载 banner 图片的 View
     * @param fetched      banner 列表
     * @param sessionLabel 上报的 session 字段
     */
    public final void bindBanner(ImageView topBannerIv, List<PromotionBanner> fetched, String sessionLabel) {
        Intrinsics.checkNotNullParameter(sessionLabel, StringCrypt.decrypt(""));
        Activity act = null;
        Context cxt = getContext();
        if (cxt instanceof Activity) {
            act = (Activity) cxt;
        }
        if (act == null) {
            return;
        }
        if (act.isDestroyed() || act.isFinishing()) {
            return;
        }
        if (fetched == null || fetched.isEmpty()) {
            if (topBannerIv != null) {
                topBannerIv.setVisibility(View.GONE);
            }
            return;
        }
        PromotionBanner banner = CollectionsKt.getOrNull(fetched, 0);
        String uri = banner == null ? null : banner.getBannerUrl();
        if (banner == null || TextUtils.isEmpty(uri)) {
            if (topBannerIv != null) {
                topBannerIv.setVisibility(View.GONE);
            }
            return;
        }
        BannerTracker.INSTANCE.trackExposure(banner, 0, sessionLabel);
        Float ratio = banner.getRatio();
        if (ratio == null) {
            ratio = 0f;
        }
        int w = DisplayUtils.getScreenWidth(act);
        if (ratio > 0) {
            int h = (int) (w / ratio);
            ViewGroup.LayoutParams lpBanner = topBannerIv == null ? null : topBannerIv.getLayoutParams();
            if (lpBanner != null) lpBanner.width = w;
            ViewGroup.LayoutParams lpMain = topBannerIv == null ? null : topBannerIv.getLayoutParams();
            if (lpMain != null) lpMain.height = h;
        }

        if (topBannerIv != null) {
            String url = uri + StringCrypt.decrypt("") + w;
            ImageLoader.loadIntoView(topBannerIv, url, R.drawable.a4l,
                    R.drawable.a4l, null, false, false, 112, null);

            final Activity finalAct = act;
            topBannerIv.setOnClickListener((view -> onBannerClick(banner, finalAct, sessionLabel, view)));
            topBannerIv.setVisibility(View.VISIBLE);
        }
    }

    public void refreshFragments() {
        onRefreshPrepare();

        ArrayList<Fragment> fragmentList = fragments;
        if (fragmentList != null) {
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof FeedFragment) {
                    ((FeedFragment) fragment).scrollToTop();
                } else {
                    if (fragment instanceof TemplateFeedFragment) {
                        ((TemplateFeedFragment) fragment).scrollToTop();
                    }
                }
            }
        }
    }

    public void clearState() {
        SparseIntArray sparseIntArray = changeCounts;
        if (sparseIntArray != null) {
            TagChangeCounter.INSTANCE.clearChangeCounts(sparseIntArray);
        }
        listener = null;
        homeTagList = null;
    }

    public final void bindAppBar(AppBarLayout appbar) {
        if (appbar == null) {
            return;
        }
        appbar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> onAppBarOffsetChanged(this, appBarLayout, verticalOffset));
    }

    public final void bindVipEntry(View vipEntry) {
        if (vipEntry == null) {
            return;
        }
        vipEntry.setOnClickListener((view -> onVipEntryClick(this, view)));
    }

    public final void setupSwipeRefresh(SwipeRefreshLayout swipeRefresh) {
        if (swipeRefresh == null) {
            return;
        }
        Context ct = AppContext.getContext();
        int db = ContextCompat.getColor(ct, R.color.db);
        swipeRefresh.setColorSchemeColors(db);
        swipeRefresh.setOnRefreshListener(() -> handleRefresh(this, swipeRefresh));
    }

    public final void setupClassifyDecoration(RecyclerView classifyList) {
        if (classifyList == null) {
            return;
        }
        classifyList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect travel, View cu, RecyclerView rv, RecyclerView.State state) {
                Intrinsics.checkNotNullParameter(travel, StringCrypt.decrypt(""));
                Intrinsics.checkNotNullParameter(cu, StringCrypt.decrypt(""));
                Intrinsics.checkNotNullParameter(rv, StringCrypt.decrypt(""));
                Intrinsics.checkNotNullParameter(state, StringCrypt.decrypt(""));

                int pos = rv.getChildAdapterPosition(cu);
                if (pos == 0) {
                    travel.left = DisplayUtils.dpToPx(cu.getContext(), 16f);
                    travel.right = 0;
                } else {

                    TemplateFeedAdapter aa = getMClassifyAdapter();
                    if (pos == (aa == null ? -1 : aa.getItemCount())) {
                        travel.right = DisplayUtils.dpToPx(cu.getContext(), 16f);
                        travel.left = 0;
                    } else {
                        travel.left = 0;
                        travel.right = 0;
                    }
                }
            }
        });
    }

    public final void bindPageChangeTracker(WrapHeightViewPager contentPager) {
        if (contentPager == null) {
            return;
        }
        contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                onBannerPageSelected(position);
                EventReporter.reportEvent(StringCrypt
                        .decrypt(""),
                        null, StringCrypt.decrypt(""),
                        null, null, StringCrypt.decrypt(""),
                        null, null, String.valueOf(position + 1),
                        null, null, 1754,
                        null);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void setupClassifyAdapter(RecyclerView list) {
        List<TagInfo> homeTagInfoList = homeTagList;
        if (homeTagInfoList == null) {
            return;
        }

        SparseIntArray bbArray = changeCounts;
        int siz = bbArray == null ? 0 : bbArray.size();
        if (siz > 0) {
            for (TagInfo info : homeTagInfoList) {
                if (info.getTagId() == -1) {
                    SparseIntArray bb1 = getMChangesCount();
                    info.setNumberOfChanges(bb1 == null ? 0 : bb1.get(
                            info.getTagId(), 0));
                }
            }
        }

        TemplateFeedAdapter adapter = getMClassifyAdapter();
        if (adapter == null) {
            adapter = new TemplateFeedAdapter(homeTagInfoList);
            adapter.setOnItemClickListener((position -> onClassifyClick(this, position)));
            classifyAdapter = adapter;
        } else {
            adapter.notifyDataSetChanged();
            return;
        }

        if (list != null) {
            list.setAdapter(adapter);
        }
    }

    public final void setupFragmentPager(ViewPager contentPager) {
        FragmentManager fagMgr = fragmentManager;
        if (fagMgr == null) {
            return;
        }

        List<TagInfo> tList = homeTagList;
        if (tList == null) {
            return;
        }

        ArrayList<Fragment> newFagList;
        Collection<Fragment> collection = fragments;
        if (collection == null || collection.isEmpty()) {
            newFagList = createFragments(tList);
        } else {
            newFagList = fragments;
            if (newFagList == null) {
                newFagList = new ArrayList<>();
            }
        }


        BannerPagerAdapter adapter = new BannerPagerAdapter(newFagList, fagMgr);
        if (contentPager != null) {
            contentPager.setAdapter(adapter);
            contentPager.setCurrentItem(0);
            contentPager.setOffscreenPageLimit(newFagList.size());

            contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                public void onPageSelected(int position) {
                    updateSelectedTag(position);
                    onFragmentSelected(position);
                }

                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }

    public final void setupPlayAdapter(RecyclerView playList) {
        if (playList == null) {
            return;
        }

        playList.setLayoutManager(new LinearLayoutManager(playList.getContext(), LinearLayoutManager.HORIZONTAL, false));
        playList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect travel, View cu, RecyclerView rv, RecyclerView.State state) {
                Intrinsics.checkNotNullParameter(travel, StringCrypt.decrypt(""));
                Intrinsics.checkNotNullParameter(cu, StringCrypt.decrypt(""));
                Intrinsics.checkNotNullParameter(rv, StringCrypt.decrypt(""));
                Intrinsics.checkNotNullParameter(state, StringCrypt.decrypt(""));

                int pos = rv.getChildAdapterPosition(cu);
                if (pos == 0) {
                    travel.left = DisplayUtils.dpToPx(cu.getContext(), 16f);
                } else {
                    BaseRecyclerAdapter adapter = getMPlayAdapter();
                    if (pos == (adapter == null ? -1 : adapter.getItemCount())) {
                        travel.right = DisplayUtils.dpToPx(cu.getContext(), 6f);
                    }
                }
            }
        });

        PlayAdapter adapter = getMPlayAdapter();
        if (adapter == null) {
            adapter = new PlayAdapter();
            setMPlayAdapter(adapter);
        }
        playList.setAdapter(adapter);
    }

    public final void setupBannerView(BannerLayout bannerLayout) {
        bannerView = bannerLayout;
        if (bannerLayout != null) {
            bannerLayout.setClickBannerView(BannerViewClick.INSTANCE);

            // 关闭广告时转给 listener，无 listener 时返回 null
            final class AdCloseHandler extends Lambda implements Function2 {
                public final Unit onAdClose(BannerItem ad, int position) {
                    HomeListener listener = getListener();
                    Unit result;
                    if (listener == null) {
                        result = null;
                    } else {
                        listener.onAdClose(ad, position);
                        result = Unit.INSTANCE;
                    }
                    return result;
                }

                @Override
                public Object invoke(Object ad, Object position) {
                    return onAdClose((BannerItem) ad, ((Number) position).intValue());
                }

                public AdCloseHandler() {
                    super(2);
                }
            }
            bannerLayout.setAdCloseClickListener(new AdCloseHandler());

            final class PageSelectHandler extends Lambda implements Function3 {
                public final void onPageSelected(int position, PromotionBanner banner, Integer clickType) {
                    onBannerItemSelected(position, clickType);
                }

                @Override
                public Object invoke(Object position, Object banner, Object clickType) {
                    onPageSelected(((Number) position).intValue(), (PromotionBanner) banner,
                            (Integer) clickType);
                    return Unit.INSTANCE;
                }

                public PageSelectHandler() {
                    super(3);
                }
            }
            bannerLayout.setOnPageSelectedWithIndex(new PageSelectHandler());
            bannerLayout.setVisibility(FeatureFlags.INSTANCE.isBannerEnabled() ? View.VISIBLE : View.GONE);
        }
    }

    public final BannerLayout getBannerView() {
        return this.bannerView;
    }

    public final void setBannerView(BannerLayout bannerLayout) {
        this.bannerView = bannerLayout;
    }

    public final HomeListener getListener() {
        return this.listener;
    }

    public final void setListener(HomeListener homeListener) {
        this.listener = homeListener;
    }

    public final boolean getFeedNewTagEnable() {
        return this.feedNewTagEnable;
    }

    public final void setFeedNewTagEnable(boolean feedNewTagEnable) {
        this.feedNewTagEnable = feedNewTagEnable;
    }

    public final int getBannerHeight() {
        return this.bannerHeight;
    }

    public final void setBannerHeight(int i) {
        this.bannerHeight = i;
    }

    public final FragmentManager getFragmentManager() {
        return this.fragmentManager;
    }

    public final void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public final ArrayList<Fragment> getFragments() {
        return this.fragments;
    }

    public final void setFragments(ArrayList<Fragment> arrayList) {
        this.fragments = arrayList;
    }

    public final TemplateFeedAdapter getMClassifyAdapter() {
        return classifyAdapter;
    }

    public final void setMClassifyAdapter(TemplateFeedAdapter templateFeedAdapter) {
        this.classifyAdapter = templateFeedAdapter;
    }

    public final PlayAdapter getMPlayAdapter() {
        return this.playAdapter;
    }

    public final void setMPlayAdapter(PlayAdapter PlayAdapter) {
        this.playAdapter = PlayAdapter;
    }

    public final SparseIntArray getMChangesCount() {
        return this.changeCounts;
    }

    public final void setMChangesCount(SparseIntArray sparseIntArray) {
        this.changeCounts = sparseIntArray;
    }

    public final List<TagInfo> getMHomeTagList() {
        return this.homeTagList;
    }

    public final void setMHomeTagList(List<TagInfo> list) {
        this.homeTagList = list;
    }

    public final void setResetBarStatus(boolean resetBarStatus) {
        this.resetBarStatus = resetBarStatus;
    }

    public static final void onBannerClick(PromotionBanner item, Activity mAct, String log, View view) {
        String str = StringCrypt.decrypt("");
        Intrinsics.checkNotNullParameter(mAct, str);
        str = StringCrypt.decrypt("");
        Intrinsics.checkNotNullParameter(log, str);

        if (!ClickGuard.isClickAllowed(1000L)) {
            return;
        }
        item.jump(mAct, log);

        String source = log;
        BannerTracker.INSTANCE.trackClick(item, null, source);
    }

    public static final void onClassifyClick(HomeHeaderLayout header, int position) {
        Intrinsics.checkNotNullParameter(header, StringCrypt.decrypt(""));

        header.updateSelectedTag(position);
        header.onTabSelected(position);
    }

    public static final void handleRefresh(HomeHeaderLayout header, SwipeRefreshLayout srefresh) {
        Intrinsics.checkNotNullParameter(header, StringCrypt.decrypt(""));
        Intrinsics.checkNotNullParameter(srefresh, StringCrypt.decrypt(""));
        HomeListener listener = header.getListener();
        if (listener != null) {
            listener.onRefresh();
        }

        header.onRefreshRequested();
        srefresh.setRefreshing(false);
    }

    public static final void onVipEntryClick(HomeHeaderLayout header, View v) {
        Intrinsics.checkNotNullParameter(header, StringCrypt.decrypt(""));

        if (!ClickGuard.isAllowedNow()) {
            return;
        }
        EventReporter.reportClick(StringCrypt
                .decrypt(""),
                null, null, StringCrypt.decrypt(""),
                null, null, null, null, null,
                null, null, null, null,
                null, null, null, null,
                131062, null);

        Context context = header.getContext();
        Intrinsics.checkNotNullExpressionValue(context, StringCrypt.decrypt(""));

        VipBuyLauncher.launch(context, StringCrypt.decrypt(""));
    }

    public static final void onAppBarOffsetChanged(HomeHeaderLayout header, AppBarLayout appBarLayout, int verticalOffset) {
        Intrinsics.checkNotNullParameter(header, StringCrypt.decrypt(""));
        header.setAppBarExpanded(verticalOffset >= 0);

        Integer offset = Math.abs(verticalOffset);
        if (offset == 0) {
            return;
        } else {
            int abs = offset;

            // 滚过 banner 一半高度时切换状态栏
            if (abs > header.getBannerHeight() / 2) {
                header.hideStatusBar(header.resetBarStatus);
            } else {
                header.showStatusBar(header.resetBarStatus);
            }

            int useRangePxValue = appBarLayout.getTotalScrollRange();
            int currentY = offset;
            boolean visible = true;

            if (currentY < useRangePxValue) {
                visible = false;
            }
            HomeListener l = header.getListener();
            if (l != null) {
                l.onVisibilityChanged(visible);
            }

            if (header.lastAbsOffset != currentY) {
                HomeListener l1 = header.getListener();
                if (l1 != null) {
                    l1.onScrollTop();
                }
            }
            header.lastAbsOffset = currentY;
        }
    }

    /** 点击 banner 时打开其链接 */
    public static final class BannerViewClick extends Lambda implements Function1 {
        public static final BannerViewClick INSTANCE = new BannerViewClick();

        public final void onClick(PromotionBanner banner) {
            Intrinsics.checkNotNullParameter(banner, StringCrypt.decrypt(""));
            if (ClickGuard.isAllowedNow()) {
                Context context = AppContext.getContext();
                Intrinsics.checkNotNullExpressionValue(context,
                        StringCrypt.decrypt(""));
                banner.jump(context, StringCrypt.decrypt(""));
            }
        }

        @Override
        public Object invoke(Object banner) {
            onClick((PromotionBanner) banner);
            return Unit.INSTANCE;
        }

        public BannerViewClick() {
            super(1);
        }
    }
}
