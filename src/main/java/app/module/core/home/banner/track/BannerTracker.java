package app.module.core.home.banner.track;

import app.home.feed.activity.promotion.data.PromotionBanner;
import app.photo.core.feature.home.support.StickerTracker;

/**
 * Exposure and click reports of the home banner pages, as the promotion banners' tracker
 * StickerTracker makes them (the screen, the banner's link and jump type, the page position).
 */
public final class BannerTracker {
    public static final BannerTracker INSTANCE = new BannerTracker();

    private BannerTracker() {
    }

    public final void trackExposure(PromotionBanner banner, int position, String screen) {
        StickerTracker.INSTANCE.trackShow(banner, position, screen);
    }

    public final void trackClick(PromotionBanner banner, Integer position, String screen) {
        StickerTracker.INSTANCE.trackClick(banner, position, screen);
    }
}
