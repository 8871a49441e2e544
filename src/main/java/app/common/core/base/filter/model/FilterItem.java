package app.common.core.base.filter.model;

import app.media.image.effect.render.filter.FilterInfo;

/** One cell of the camera's filter strip: its label, the filter it applies, and whether it can be picked. */
public class FilterItem {
    public final String name;
    public final FilterInfo filter;
    public final boolean enabled;

    public FilterItem(String name, FilterInfo filter, boolean enabled) {
        this.name = name;
        this.filter = filter;
        this.enabled = enabled;
    }
}
