package core.filter.base.engine.gles.model;

import app.media.image.effect.render.filter.FilterInfo;

/**
 * The camera's filters as the preview sees them: the default ("Original", the picture as shot)
 * and the one in use.
 */
public final class FilterManager {
    public static final FilterManager INSTANCE = new FilterManager();

    public FilterInfo defaultFilter;
    public FilterInfo currentFilter;

    private FilterManager() {
    }

    public synchronized FilterInfo getDefaultFilter() {
        if (defaultFilter == null) {
            defaultFilter = new FilterInfo();
            defaultFilter.id = 200070;
            defaultFilter.name = "Original";
            defaultFilter.description = "Original";
        }
        return defaultFilter;
    }
}
