package app.feature.core.ui.banner.core.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import app.base.core.util.event.PermissionManager;
import app.base.core.util.model.FeedItemData;
import app.feature.core.ui.ad.AdItemGroup;
import app.feature.core.ui.listener.CloseListener;
import app.home.feed.activity.promotion.data.PromotionBanner;
import app.module.core.home.model.BannerItem;
import app.module.main.home.ui.header.view.HomeHeaderLayout;
import app.module.main.home.ui.header.view.HomeListener;
import app.ui.home.main.banner.TagInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The home feed view as the home tab (AdBannerFragment) drives it: the home header
 * (HomeHeaderLayout) with the page's lists handed on to it. Home tags -> onTagInfoLoaded (one feed
 * page a tag), banner items -> onTagListLoaded (the banner), promotion cards -> onTopBannersLoaded,
 * the play list -> onBannersLoaded, recent and search promotions -> onAdBannersLoaded /
 * onBannersRefreshed. The header's events go back to the page's listener.
 */
public abstract class BannerView extends HomeHeaderLayout {
    public BannerListener bannerListener;
    public List<AdItemGroup> adItems = new ArrayList<>();
    public boolean tabClassifyVisible;
    public boolean resumed;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The page hears the header: scrolling hides its floating card, a pull refreshes, ad closes remove the item. */
    public void setListener(BannerListener listener) {
        bannerListener = listener;
        if (listener == null) {
            setListener((HomeListener) null);
            return;
        }
        setListener(new HomeListener() {
            @Override
            public void onFeedLoaded() {
                if (listener instanceof CloseListener) {
                    ((CloseListener) listener).onHide();
                }
            }

            @Override
            public void onClose() {
                if (listener instanceof CloseListener) {
                    ((CloseListener) listener).onClose();
                }
            }

            @Override
            public void onAdClose(BannerItem ad, int position) {
                listener.onItemClick(ad instanceof FeedItemData ? (FeedItemData) ad : null, position);
            }

            @Override
            public void onRefresh() {
                if (listener instanceof PermissionManager.PermissionCallback) {
                    ((PermissionManager.PermissionCallback) listener).onRefresh();
                }
            }

            @Override
            public void onVisibilityChanged(boolean visible) {
                listener.onVisibilityChanged(visible);
            }

            @Override
            public void onScrollTop() {
                if (listener instanceof CloseListener) {
                    ((CloseListener) listener).onDismissed();
                }
            }
        });
    }

    public void setBanners(List<PromotionBanner> banners) {
        if (postToMain(() -> setBanners(banners))) {
            return;
        }
        onTopBannersLoaded(banners == null ? new ArrayList<>() : banners);
    }

    /** The home tags: one feed page each. */
    public void setFeedItems(ArrayList<TagInfo> items) {
        if (postToMain(() -> setFeedItems(items))) {
            return;
        }
        onTagInfoLoaded(items == null ? new ArrayList<>() : items);
    }

    public void setAds(List<FeedItemData> items) {
        if (postToMain(() -> setAds(items))) {
            return;
        }
        onTagListLoaded(items == null ? new ArrayList<>() : new ArrayList<BannerItem>(items));
    }

    public void setAdItems(List<AdItemGroup> items) {
        adItems = items == null ? new ArrayList<>() : items;
    }

    public void setListItems(List<PromotionBanner> items) {
        if (postToMain(() -> setListItems(items))) {
            return;
        }
        onBannersLoaded(items == null ? new ArrayList<>() : items);
    }

    public void setRecentItems(List<PromotionBanner> items) {
        if (postToMain(() -> setRecentItems(items))) {
            return;
        }
        onAdBannersLoaded(items == null ? new ArrayList<>() : items);
    }

    public void setSearchItems(List<PromotionBanner> items) {
        if (postToMain(() -> setSearchItems(items))) {
            return;
        }
        onBannersRefreshed(items == null ? new ArrayList<>() : items);
    }

    /**
     * The home presenter loads on worker threads: a list handed over there is set on the main
     * thread (true: posted).
     */
    private boolean postToMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return false;
        }
        mainHandler.post(action);
        return true;
    }

    /** Empties the feed's sections. */
    public void reset() {
        adItems = new ArrayList<>();
        onDataCleared();
    }

    public void show() {
        setVisibility(VISIBLE);
        if (bannerListener != null) {
            bannerListener.onVisibilityChanged(true);
        }
    }

    public void onResume() {
        resumed = true;
        onVisible();
    }

    public void onPause() {
        resumed = false;
        onHidden();
    }

    public void onStop() {
        resumed = false;
    }

    public void release() {
        bannerListener = null;
        clearState();
        setFragmentManager(null);
    }
}
