package app.studio.core.feature.edit.tab;

import app.media.image.effect.render.filter.FilterInfo;

/** What the photo page's filter tab reports: a filter picked, its strength moved (0..100). */
public interface FilterPanelListener {
    void onPanelHidden();

    void close();

    void onShow();

    void onFilterSelected(FilterInfo filterInfo, int progress);

    void onFilterProgress(FilterInfo filterInfo, int progress);

    void onUnbind();

    void onBind();
}
