package app.client.core.ui.home.section.banner;

import app.ads.data.remote.model.AdItem;
import app.client.core.base.view.BaseView;
import app.client.core.ui.model.ListItem;
import app.ui.home.main.banner.TagInfo;
import app.home.feed.activity.promotion.data.PromotionBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * Each show method takes one kind of section content. Four of them share the PromotionBanner list
 * type.
 */
public interface BannerSectionView extends BaseView {
    void showAdItems(List<AdItem> list);

    void showBannerItems(List<ListItem> list);

    void showFeedItems(ArrayList<TagInfo> arrayList);

    void showNewItems(List<PromotionBanner> list);

    void showPopularItems(List<PromotionBanner> list);

    void showPromotionItems(List<PromotionBanner> list);

    void showSearchItems(List<PromotionBanner> list);
}
