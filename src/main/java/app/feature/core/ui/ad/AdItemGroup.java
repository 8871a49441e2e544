package app.feature.core.ui.ad;

import app.home.feed.activity.promotion.data.PromotionBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of ad items of the home feed.
 */
public class AdItemGroup {
    /** The page's promotions. */
    private List<PromotionBanner> items = new ArrayList<>();

    public List<PromotionBanner> getItems() {
        return items;
    }

    public void setItems(List<PromotionBanner> items) {
        this.items = items;
    }
}
