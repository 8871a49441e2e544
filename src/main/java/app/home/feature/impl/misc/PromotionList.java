package app.home.feature.impl.misc;

import app.home.feed.activity.promotion.data.PromotionBanner;

import java.util.List;

public final class PromotionList {
    public List<PromotionBanner> items;

    public final List<PromotionBanner> getItems() {
        return items;
    }

    public final void setItems(List<PromotionBanner> list) {
        this.items = list;
    }
}
