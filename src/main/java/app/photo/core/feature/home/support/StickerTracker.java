package app.photo.core.feature.home.support;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import app.main.base.common.BannerAdapter2;
import app.camera.core.main.router.DeepLinkNavigator;
import app.home.feed.activity.promotion.data.PromotionBanner;

public final class StickerTracker {

    public static final StickerTracker INSTANCE = new StickerTracker();

    /**
     * A null item returns before any report. Otherwise one general exposure is always sent,
     * preceded by an extra labelled one when the url check passes.
     */
    public final void trackShow(PromotionBanner item, Integer position, String screen) {
        Intrinsics.checkNotNullParameter(screen, "type");
        if (item == null) return;
        String adType = jumpType(item);
        String url = resolveUrl(item);
        if (Intrinsics.areEqual(url == null ? null : Boolean.valueOf(StringsKt.contains(url, "110000", false)), Boolean.TRUE)) {
            BannerAdapter2.reportExpose("home_page", null, null, screen, null, null, null, "照片修复", null, null, null, null, null, null, null, null, null, 130934, null);
        }
        // Position is sent as its decimal string, so 3 becomes "3"; a null position is sent as
        // null.
        BannerAdapter2.reportExpose("home_page", null, null, screen, url, null, adType, null, null, null, position == null ? null : position.toString(), null, null, null, null, null, null, 129958, null);
    }

    public final void trackClick(PromotionBanner item, Integer position, String screen) {
        Intrinsics.checkNotNullParameter(screen, "type");
        if (item == null) return;
        String adType = jumpType(item);
        BannerAdapter2.reportClick("home_page", null, screen, resolveUrl(item), null, adType, null, position == null ? null : position.toString(), null, null, null, 1874, null);
    }

    /**
     * Any banner that is not a url banner (type 0, whose link opens as a web page) is labelled
     * "deeplink", even if isDeeplink is false.
     */
    public final String jumpType(PromotionBanner item) {
        return item.isTutorial() ? "url" : "deeplink";
    }

    /**
     * Non-deeplink items, and deeplinks whose link is null or passes the StringsKt.isBlank check, return
     * the link unchanged. Only the rest go through the navigator.
     */
    public final String resolveUrl(PromotionBanner item) {
        if (!item.isDeeplink()) {
            return item.getLink();
        }
        String link = item.getLink();
        boolean isBlank = link == null ? true : StringsKt.isBlank(link);
        if (isBlank) return item.getLink();
        DeepLinkNavigator.Companion navigator = DeepLinkNavigator.companion;
        String link2 = item.getLink();
        Intrinsics.checkNotNull(link2);
        return navigator.normalizeLink(link2);
    }
}
