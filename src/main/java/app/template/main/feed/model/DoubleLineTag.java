package app.template.main.feed.model;

import java.util.ArrayList;
import java.util.List;

import app.home.feed.activity.promotion.data.PromotionBanner;

/**
 * One page of the home header's tag pager: two lines of promotion tags.
 */
public final class DoubleLineTag {
    private final List<PromotionBanner> firstLine;
    private final List<PromotionBanner> secondLine;

    public DoubleLineTag(List<PromotionBanner> firstLine, List<PromotionBanner> secondLine) {
        this.firstLine = firstLine == null ? new ArrayList<>() : firstLine;
        this.secondLine = secondLine == null ? new ArrayList<>() : secondLine;
    }

    public List<PromotionBanner> getFirstLine() {
        return firstLine;
    }

    public List<PromotionBanner> getSecondLine() {
        return secondLine;
    }
}
