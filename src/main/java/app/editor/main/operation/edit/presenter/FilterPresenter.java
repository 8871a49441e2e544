package app.editor.main.operation.edit.presenter;

import app.media.image.effect.render.filter.FilterInfo;

/** What the filter panel tells the editor: shown, a filter picked, its intensity moved. */
public interface FilterPresenter {
    void onShow();

    void onItemChanged(FilterInfo filter, int intensity);

    void onIntensityChanged(FilterInfo filter, int intensity);

    void onProgressStart();

    void onProgressUpdated();
}
