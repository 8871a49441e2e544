package app.sdk.media.filter.core.entity;

import app.media.image.effect.render.filter.FilterInfo;

/** One tile of the filter list. */
public class FilterWrapper {
    public final FilterInfo filterInfo;

    public FilterWrapper(FilterInfo filterInfo) {
        this.filterInfo = filterInfo;
    }
}
