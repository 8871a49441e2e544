package app.ui.main.template.home.view.widget.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.filter.camera.lite.R;
import com.google.android.material.appbar.AppBarLayout;
import com.bramerel.edit.free.template.TemplateTopCardLayout;
import com.bramerel.edit.free.template.VerticalSwipeRefreshLayout;

import app.common.base.ui.BaseRecyclerAdapter;
import app.core.common.display.metrics.ScreenUtils;
import app.core.common.util.StringDecoder;
import app.core.common.util.analytics.EventTracker;
import app.core.common.util.home.feed.CategoryFeedFragment;
import app.core.common.util.home.feed.state.FeedStateStore;
import app.core.common.util.home.promotion.PromotionReporter;
import app.core.common.util.model.BannerItem;
import app.core.common.util.model.HomeTag;
import app.core.common.util.settings.FeedSettings;
import app.home.feed.activity.promotion.data.PromotionBanner;
import app.ui.main.template.feed.HomeConfig;
import app.ui.main.home.card.TemplateFeedFragment;
import app.home.main.ui.feed.FeedFragment;
import app.feature.main.home.ui.widget.banner.BannerFactory;
import app.feature.main.home.ui.widget.banner.BannerLayout;
import app.feature.main.home.ui.widget.banner.BannerUtils2;
import app.ui.main.template.home.view.widget.BaseTemplateHomeView;
import app.ui.main.template.home.view.widget.indicator.IndicatorOptionsFactory;
import app.ui.main.template.home.view.widget.tag.TagPagerAdapter;
import app.ui.main.template.tag.TagGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import renriria.PageIndicatorView;
import renriria.WrapHeightViewPager;

public final class TemplateHomeView extends BaseTemplateHomeView {
    // Replaces the arguments whose bits are set in mask with their default values.
    public TemplateHomeView(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }

    public TemplateHomeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setFeedNewTagEnable(FeedSettings.isNewTagEnabled());
        this.setBannerHeight((int) ScreenUtils.getScreenWidth(context) / 2);
        LayoutInflater.from(context).inflate(com.solvidor.xprojects.R.layout.sg, this);
        this.initBanner();
        FrameLayout indicatorContainer = (FrameLayout)this.findViewById(R.id.fl_indicate_container);
        if (indicatorContainer != null) {
            indicatorContainer.setVisibility(HomeConfig.INSTANCE.isBannerEnabled() && BannerUtils2.isIndicatorEnabled() ? View.VISIBLE : View.GONE);
        }

        this.initTabClassify((RecyclerView)this.findViewById(R.id.rv_tab_Classify));
        this.initSettingButton((ImageView)this.findViewById(R.id.template_home_setting));
        this.initTagPager((WrapHeightViewPager)this.findViewById(R.id.double_line_tag_view_pager));
        this.initRefreshLayout((VerticalSwipeRefreshLayout)this.findViewById(R.id.refresh_layout));
        this.initAppBar((AppBarLayout)this.findViewById(R.id.app_bar_layout));
        this.initPlayList((RecyclerView)this.findViewById(R.id.rv_play));
        PageIndicatorView bannerIndicator = (PageIndicatorView)this.findViewById(R.id.iv_banner_indicator);
        if (bannerIndicator != null) {
            bannerIndicator.setIndicatorOptions(IndicatorOptionsFactory.create(context, false, 2, null));
        }

        PageIndicatorView categoryIndicator = (PageIndicatorView)this.findViewById(R.id.iv_category_tag_indicator);
        if (categoryIndicator != null) {
            categoryIndicator.setIndicatorOptions(IndicatorOptionsFactory.create(context, false, 2, null));
        }

        this.hideBannerSpace();
    }

    @Override
    public void setBannerList(List<BannerItem> banners) {
        if (banners != null && !banners.isEmpty() && HomeConfig.INSTANCE.isBannerEnabled()) {
            View view = this.findViewById(R.id.v_banner_space);
            if (view != null) {
                view.setVisibility(View.GONE);
            }

            view = this.findViewById(R.id.v_title_bar_bg);
            if (view != null) {
                view.setAlpha(0.0F);
            }

            ImageView icon = (ImageView)this.findViewById(R.id.template_home_setting);
            if (icon != null) {
                icon.setImageResource(com.solvidor.xprojects.R.drawable.auj);
            }

            icon = (ImageView)this.findViewById(R.id.iv_navi_icon);
            if (icon != null) {
                icon.setImageResource(com.solvidor.xprojects.R.drawable.aug);
            }

            if (banners.size() > 1 && BannerUtils2.isIndicatorEnabled()) {
                FrameLayout indicatorContainer = (FrameLayout)this.findViewById(R.id.fl_indicate_container);
                if (indicatorContainer != null) {
                    indicatorContainer.setVisibility(View.VISIBLE);
                }

                PageIndicatorView indicator = (PageIndicatorView)this.findViewById(R.id.iv_banner_indicator);
                if (indicator != null) {
                    indicator.getIndicatorOptions().setPageCount(banners.size());
                    indicator.refreshIndicator();
                    indicator.onPageSelected(0);
                }
            } else {
                FrameLayout indicatorContainer = (FrameLayout)this.findViewById(R.id.fl_indicate_container);
                if (indicatorContainer != null) {
                    indicatorContainer.setVisibility(View.GONE);
                }
            }

            FrameLayout bannerContainer = (FrameLayout)this.findViewById(R.id.banner_view);
            if (bannerContainer != null) {
                bannerContainer.setVisibility(View.VISIBLE);
            }

            BannerLayout bannerView = this.getBannerView();
            if (bannerView != null) {
                bannerView.setVisibility(View.VISIBLE);
                bannerView.setBanners(banners);
            }
        } else {
            FrameLayout container = (FrameLayout)this.findViewById(R.id.banner_view);
            if (container != null) {
                container.setVisibility(View.GONE);
            }

            container = (FrameLayout)this.findViewById(R.id.fl_indicate_container);
            if (container != null) {
                container.setVisibility(View.GONE);
            }

            View view = this.findViewById(R.id.v_banner_space);
            if (view != null) {
                view.setVisibility(View.GONE);
            }

            view = this.findViewById(R.id.v_title_bar_bg);
            if (view != null) {
                view.setAlpha(1.0F);
            }

            ImageView icon = (ImageView)this.findViewById(R.id.template_home_setting);
            if (icon != null) {
                icon.setImageResource(com.solvidor.xprojects.R.drawable.auj);
            }

            icon = (ImageView)this.findViewById(R.id.iv_navi_icon);
            if (icon != null) {
                icon.setImageResource(com.solvidor.xprojects.R.drawable.auh);
            }
        }

    }

    @Override
    public void setTrickBottomImages(List<PromotionBanner> images) {
        if (HomeConfig.INSTANCE.isTrickImageEnabled()) {
            ImageView imageView = (ImageView)this.findViewById(R.id.iv_trick_bottom_image_view);
            this.showTrickImage(imageView, images, StringDecoder.decode(""));
        } else {
            ImageView imageView = (ImageView)this.findViewById(R.id.iv_trick_bottom_image_view);
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void setPlayList(List<PromotionBanner> items) {
        if (items != null && !items.isEmpty()) {
            RecyclerView playList = (RecyclerView)this.findViewById(R.id.rv_play);
            if (playList != null) {
                playList.setVisibility(View.VISIBLE);
            }

            BaseRecyclerAdapter playAdapter = this.getMPlayAdapter();
            if (playAdapter != null) {
                playAdapter.setData(items);
            }

            EventTracker.logEvent(StringDecoder.decode(""), null, StringDecoder.decode(""), null, null,
                    StringDecoder.decode(""), null, null, null, null, null, 2010, null);
        } else {
            RecyclerView playList = (RecyclerView)this.findViewById(R.id.rv_play);
            if (playList != null) {
                playList.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void scrollTabClassify(int position) {
        RecyclerView tabClassify = (RecyclerView)this.findViewById(R.id.rv_tab_Classify);
        if (tabClassify != null) {
            tabClassify.smoothScrollToPosition(position);
        }

    }

    @Override
    public void startBanner() {
        BannerLayout bannerView = this.getBannerView();
        if (bannerView != null) {
            bannerView.startAutoScroll();
        }

    }

    @Override
    public void stopBanner() {
        BannerLayout bannerView = this.getBannerView();
        if (bannerView != null) {
            bannerView.stopAutoScroll();
        }

    }

    @Override
    public void setTabClassifyVisible(boolean visible) {
        RecyclerView tabClassify = (RecyclerView)this.findViewById(R.id.rv_tab_Classify);
        if (tabClassify != null) {
            byte visibility;
            if (visible) {
                visibility = View.VISIBLE;
            } else {
                visibility = View.GONE;
            }

            tabClassify.setVisibility(visibility);
        }

    }

    public final void initBanner() {
        if (HomeConfig.INSTANCE.isBannerEnabled()) {
            Context context = this.getContext();
            this.setBannerView(BannerFactory.create(context));
            BannerLayout bannerView = this.getBannerView();
            if (bannerView != null) {
                FrameLayout container = (FrameLayout)this.findViewById(R.id.banner_view);
                if (container != null) {
                    container.addView(bannerView);
                }

            }
        }
    }

    public void hideBannerSpace() {
        View bannerSpace = this.findViewById(R.id.v_banner_space);
        if (bannerSpace != null) {
            bannerSpace.setVisibility(View.GONE);
        }

    }

    @Override
    public void setHomeTags(List<HomeTag> tags) {
        if (tags != null && !tags.isEmpty()) {
            this.setMChangesCount(FeedStateStore.INSTANCE.getChangesCount());
            Collection homeTagList = this.getMHomeTagList();
            if (homeTagList == null || homeTagList.isEmpty()) {
                this.setMHomeTagList(tags);
            }

            ViewPager templatePager = (ViewPager)this.findViewById(R.id.vp_template);
            this.setupTemplatePager(templatePager);
            RecyclerView tabClassify = (RecyclerView)this.findViewById(R.id.rv_tab_Classify);
            this.setupTabClassify(tabClassify);
        }

    }

    @Override
    public void setCurrentPage(int position) {
        ViewPager templatePager = (ViewPager)this.findViewById(R.id.vp_template);
        if (templatePager != null) {
            templatePager.setCurrentItem(position);
        }

    }

    @Override
    public void onBannerPageSelected(int position, Integer extra) {
        PageIndicatorView indicator = (PageIndicatorView)this.findViewById(R.id.iv_banner_indicator);
        if (indicator != null) {
            indicator.onPageSelected(position);
        }

    }

    @Override
    public void setTopCards(List<PromotionBanner> cards) {
        if (cards != null && !cards.isEmpty() && cards.size() >= 2) {
            // Only the first two cards are shown.
            if (cards.size() != 2) {
                cards = cards.subList(0, 2);
            }

            for (int index = 0; index < cards.size(); ++index) {
                PromotionReporter.INSTANCE.reportShow(cards.get(index), index, StringDecoder.decode(""));
            }

            TemplateTopCardLayout topCardLayout = (TemplateTopCardLayout)this.findViewById(R.id.template_top_card_view);
            if (topCardLayout != null) {
                topCardLayout.setVisibility(View.VISIBLE);
                Context context = this.getContext();
                topCardLayout.bindCards(context, cards);
            }
        } else {
            TemplateTopCardLayout topCardLayout = (TemplateTopCardLayout)this.findViewById(R.id.template_top_card_view);
            if (topCardLayout != null) {
                topCardLayout.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void setTrickTopImages(List<PromotionBanner> images) {
        if (HomeConfig.INSTANCE.isTrickImageEnabled()) {
            ImageView imageView = (ImageView)this.findViewById(R.id.iv_trick_top_image_view);
            this.showTrickImage(imageView, images, StringDecoder.decode(""));
        } else {
            ImageView imageView = (ImageView)this.findViewById(R.id.iv_trick_top_image_view);
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void setRefreshEnabled(boolean enabled) {
        VerticalSwipeRefreshLayout refreshLayout = (VerticalSwipeRefreshLayout)this.findViewById(R.id.refresh_layout);
        if (refreshLayout != null) {
            refreshLayout.setEnabled(enabled);
        }

    }

    @Override
    public void expandAppBar() {
        AppBarLayout appBar = (AppBarLayout)this.findViewById(R.id.app_bar_layout);
        if (appBar != null) {
            appBar.setExpanded(true);
        }

    }

    @Override
    public void setTagList(List<TagGroup> tags) {
        if (tags != null && !tags.isEmpty() && HomeConfig.INSTANCE.isTagEnabled()) {
            EventTracker.logEvent(StringDecoder.decode(""), null, StringDecoder.decode(""), null, null,
                    StringDecoder.decode(""), null, null, StringDecoder.decode(""), null, null, 1754, null);
            LinearLayout tagContainer = (LinearLayout)this.findViewById(R.id.ll_tag_nd_container);
            if (tagContainer != null) {
                tagContainer.setVisibility(View.VISIBLE);
            }

            TagPagerAdapter adapter = new TagPagerAdapter(false, tags, null, 4, null);
            WrapHeightViewPager tagPager = (WrapHeightViewPager)this.findViewById(R.id.double_line_tag_view_pager);
            if (tagPager != null) {
                tagPager.setAdapter(adapter);
            }

            PageIndicatorView indicator = (PageIndicatorView)this.findViewById(R.id.iv_category_tag_indicator);
            if (indicator != null) {
                indicator.setVisibility(tags.size() > 1 ? View.VISIBLE : View.GONE);
            }

            if (tags.size() > 1) {
                PageIndicatorView categoryIndicator = (PageIndicatorView)this.findViewById(R.id.iv_category_tag_indicator);
                if (categoryIndicator != null) {
                    categoryIndicator.getIndicatorOptions().setPageCount(tags.size());
                    categoryIndicator.refreshIndicator();
                    categoryIndicator.onPageSelected(0);
                }
            }
        } else {
            LinearLayout tagContainer = (LinearLayout)this.findViewById(R.id.ll_tag_nd_container);
            if (tagContainer != null) {
                tagContainer.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void selectCategoryIndicator(int position) {
        PageIndicatorView indicator = (PageIndicatorView)this.findViewById(R.id.iv_category_tag_indicator);
        if (indicator != null) {
            indicator.onPageSelected(position);
        }

    }

    @Override
    public void refreshCurrentFragment() {
        Collection fragments = this.getFragments();
        if (fragments == null || fragments.isEmpty()) {
            return;
        }

        ViewPager templatePager = (ViewPager)this.findViewById(R.id.vp_template);
        int currentItem;
        if (templatePager == null) {
            currentItem = 0;
        } else {
            currentItem = templatePager.getCurrentItem();
        }

        ArrayList<Fragment> fragmentList = this.getFragments();
        int fragmentCount;
        if (fragmentList != null) {
            fragmentCount = fragmentList.size();
        } else {
            fragmentCount = 0;
        }

        if (currentItem > fragmentCount) {
            return;
        } else {
            ArrayList<Fragment> currentFragments = this.getFragments();
            Fragment fragment;
            if (currentFragments == null) {
                fragment = null;
            } else {
                fragment = CollectionsKt.getOrNull(currentFragments, currentItem);
            }

            if (fragment != null) {
                if (fragment instanceof CategoryFeedFragment) {
                    ((CategoryFeedFragment)fragment).reload();
                } else if (fragment instanceof TemplateFeedFragment) {
                    ((TemplateFeedFragment)fragment).requestRefresh();
                } else if (fragment instanceof FeedFragment) {
                    ((FeedFragment)fragment).refreshFeed();
                }
            }

        }
    }

    @Override
    public void onLoadingChanged(boolean loading) {
    }

    @Override
    public void setAnimationEnabled(boolean enabled) {
    }
}
