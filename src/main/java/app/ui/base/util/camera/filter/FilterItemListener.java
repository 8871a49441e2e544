package app.ui.base.util.camera.filter;

import app.media.image.effect.render.filter.FilterInfo;

/** Told of one filter's download: its progress, its failure, and its files ready (media replaced). */
public interface FilterItemListener {
    void onFilterUpdated(FilterInfo filter);

    void onFilterFailed(FilterInfo filter);

    void onMediaRemoved(FilterInfo filter);
}
