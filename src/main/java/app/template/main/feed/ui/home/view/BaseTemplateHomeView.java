package app.template.main.feed.ui.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.filter.camera.lite.feed.data.FeedItem;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

import app.feature.core.ui.banner.core.core.BannerView;
import app.home.feed.activity.promotion.data.PromotionBanner;
import app.module.core.home.model.BannerItem;
import app.template.main.feed.model.DoubleLineTag;
import app.ui.home.main.banner.TagInfo;
import renriria.WrapHeightViewPager;

/**
 * The template home header: the home header (HomeHeaderLayout, through the home tab's BannerView)
 * under the names the template home view (TemplateHomeView) uses. The header's events map onto the
 * view's: home tags -> setupHomeTags, banner -> updateBanner, promotion cards -> showTopCards, play
 * list -> showPlayList, recent / search promotions -> the trick images, a tag tapped ->
 * setCurrentPage, a page shown -> scrollTabToPosition, the tag pager's page -> the category
 * indicator, the app bar at rest -> pull to refresh on, scrolled past half the banner -> the title
 * background shows.
 */
public abstract class BaseTemplateHomeView extends BannerView {

    public BaseTemplateHomeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract void setCurrentPage(int position);

    public abstract void startBanner();

    public abstract void stopBanner();

    public abstract void showTrickTopImage(List<PromotionBanner> topCardBeans);

    public abstract void showTrickBottomImage(List<PromotionBanner> bottomCardBeans);

    public abstract void showTopCards(List<PromotionBanner> topCardBeans);

    public abstract void showTagList(List<DoubleLineTag> ndTagList);

    public abstract void updateBanner(List<BannerItem> bannerList);

    public abstract void setupHomeTags(List<TagInfo> topTagList);

    public abstract void showPlayList(List<PromotionBanner> topCardBeans);

    public abstract void onBannerPageSelected(int position, Integer bannerAreaType);

    public abstract void refreshCurrentFragment();

    public abstract void expandAppBar();

    public abstract void setRefreshEnabled(boolean enabled);

    public abstract void selectCategoryIndicator(int position);

    public abstract void scrollTabToPosition(int position);

    public abstract void showTitleBackground(boolean wholeImmersion);

    public abstract void hideTitleBackground(boolean wholeImmersion);

    /** The photo to-do entry pauses with the header (the view's own to-do card). */
    public void pauseTodo() {
    }

    public void resumeTodo() {
    }

    // The view's set-up steps, on the header's.

    public final void initTabClassify(RecyclerView tabList) {
        if (tabList == null) {
            return;
        }
        tabList.setLayoutManager(new LinearLayoutManager(tabList.getContext(), LinearLayoutManager.HORIZONTAL, false));
        setupClassifyDecoration(tabList);
    }

    public final void setupSettingButton(ImageView settingButton) {
        bindVipEntry(settingButton);
    }

    public final void setupDoubleLineTagPager(WrapHeightViewPager tagPager) {
        bindPageChangeTracker(tagPager);
    }

    public final void setupRefreshLayout(SwipeRefreshLayout refreshLayout) {
        setupSwipeRefresh(refreshLayout);
    }

    public final void setupAppBar(AppBarLayout appBar) {
        bindAppBar(appBar);
    }

    public final void setupPlayList(RecyclerView playList) {
        setupPlayAdapter(playList);
    }

    public final void setupViewPager(ViewPager pager) {
        setupFragmentPager(pager);
    }

    public final void bindTabClassify(RecyclerView tabList) {
        setupClassifyAdapter(tabList);
    }

    public final void showTrickImage(ImageView imageView, List<PromotionBanner> banners, String sessionLabel) {
        bindBanner(imageView, banners, sessionLabel);
    }

    // The header's events, on the view's names.

    @Override
    public void onRefreshRequested() {
        refreshCurrentFragment();
    }

    @Override
    public void onLoadFailed() {
        updateBanner(null);
    }

    @Override
    public void onDataCleared() {
        updateBanner(null);
        showTopCards(null);
        showPlayList(null);
        showTagList(null);
    }

    @Override
    public void onBannerItemSelected(int position, Integer clickType) {
        onBannerPageSelected(position, clickType);
    }

    @Override
    public void onBannersRefreshed(List<PromotionBanner> list) {
        showTrickBottomImage(list);
    }

    @Override
    public void onAdBannersLoaded(List<PromotionBanner> list) {
        showTrickTopImage(list);
    }

    @Override
    public void onFragmentSelected(int index) {
        scrollTabToPosition(index);
    }

    @Override
    public void onTagListLoaded(List<BannerItem> list) {
        updateBanner(list);
    }

    /** Feed rows that are double-line tags go to the tag pager. */
    @Override
    public void onFeedItemsLoaded(List<FeedItem> list) {
        List<DoubleLineTag> tags = new ArrayList<>();
        if (list != null) {
            for (FeedItem item : list) {
                if (item.getData() instanceof DoubleLineTag) {
                    tags.add((DoubleLineTag) item.getData());
                }
            }
        }
        showTagList(tags);
    }

    @Override
    public void onRefreshPrepare() {
        expandAppBar();
    }

    @Override
    public void setAppBarExpanded(boolean expanded) {
        setRefreshEnabled(expanded);
    }

    /** Scrolled back over the banner: the title background goes. */
    @Override
    public void showStatusBar(boolean show) {
        hideTitleBackground(show);
    }

    /** Scrolled past half the banner: the title background shows. */
    @Override
    public void hideStatusBar(boolean show) {
        showTitleBackground(show);
    }

    @Override
    public void onTabSelected(int position) {
        setCurrentPage(position);
    }

    @Override
    public void onTagInfoLoaded(List<TagInfo> list) {
        setupHomeTags(list);
    }

    @Override
    public void onTopBannersLoaded(List<PromotionBanner> list) {
        showTopCards(list);
    }

    @Override
    public void onBannerPageSelected(int position) {
        selectCategoryIndicator(position);
    }

    @Override
    public void onBannersLoaded(List<PromotionBanner> list) {
        showPlayList(list);
    }

    @Override
    public void onVisible() {
        startBanner();
        resumeTodo();
    }

    @Override
    public void onHidden() {
        stopBanner();
        pauseTodo();
    }
}
