package app.feature.home.ui.model;

import app.home.feed.activity.promotion.data.PromotionBanner;

import java.util.List;

/** One page of a promotion pager: the banners it shows. */
public final class PosterSection {
    private List<PromotionBanner> banners;

    public List<PromotionBanner> getBanners() {
        return banners;
    }

    public void setItems(List<PromotionBanner> banners) {
        this.banners = banners;
    }
}
