package app.main.core.feature.face;

import java.util.List;

import app.photo.core.module.face.magic.result.ResultItem;

/**
 * The tricks picker's list, as its presenter (TricksSelectPresenter) drives it: the share texts,
 * loading, the plays list and the selected play.
 */
public interface TricksListView {
    void onShare(String title, String tips);

    void showLoading();

    void hideLoading();

    void showTricksList(List<ResultItem> items);

    void onItemClick(ResultItem item, int position);
}
