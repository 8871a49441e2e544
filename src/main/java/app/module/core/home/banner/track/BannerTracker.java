package app.module.core.home.banner.track;

import base.app.core.common.stats.ReportManager;

import app.home.feed.activity.promotion.data.PromotionBanner;

/**
 * Exposure and click reports of the home banner pages: the screen, the banner's link, whether it is a
 * url or a deeplink banner, and the page position.
 */
public final class BannerTracker {
    public static final BannerTracker INSTANCE = new BannerTracker();

    private BannerTracker() {
    }

    public final void trackExposure(PromotionBanner banner, int position, String screen) {
        if (banner == null) {
            return;
        }
        ReportManager.reportCustomEvent("banner_show", "home_page", screen, banner.getLink(), jumpType(banner),
                String.valueOf(position), null, null, null, null, null, null, null, null, null, null, null);
    }

    public final void trackClick(PromotionBanner banner, Integer position, String screen) {
        if (banner == null) {
            return;
        }
        ReportManager.reportCustomEvent("banner_click", "home_page", screen, banner.getLink(), jumpType(banner),
                position == null ? null : position.toString(), null, null, null, null, null, null, null, null, null,
                null, null);
    }

    private static String jumpType(PromotionBanner banner) {
        return banner.isDeeplink() ? "deeplink" : "url";
    }
}
