/*
 * Declares the display callbacks a home banner section view implements, one per content kind: ad
 * groups, feed data, tag info and several lists of promotion banners.
 */
package app.client.core.ui.home.section.banner;

import app.base.core.util.model.FeedItemData;
import app.client.core.base.view.BaseView;
import app.feature.core.ui.ad.AdItemGroup;
import app.ui.home.main.banner.TagInfo;
import app.home.feed.activity.promotion.data.PromotionBanner;

import java.util.ArrayList;
import java.util.List;

public interface BannerSectionView extends BaseView {
    void showAdItems(List<AdItemGroup> list);

    void showBannerItems(List<FeedItemData> list);

    /**
     * Takes an ArrayList specifically, unlike the other methods.
     */
    void showFeedItems(ArrayList<TagInfo> arrayList);

    void showRecentItems(List<PromotionBanner> list);

    void showListItems(List<PromotionBanner> list);

    void showBanners(List<PromotionBanner> list);

    void showSearchItems(List<PromotionBanner> list);
}
