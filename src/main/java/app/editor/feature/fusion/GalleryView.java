/*
 * Declares what a gallery screen must show: a refreshing state, banners built from face analysis
 * results, per-position errors and warnings, items as a flat list or grouped by string key, plus
 * gallery loading, messages by resource id and an empty state, on top of LoadingView.
 */
package app.editor.feature.fusion;

import app.ui.main.edit.menu.panel.spiral.AgeItem;
import app.camera.core.data.changeface.FaceAnalysisResult;
import app.base.core.fragment.view.LoadingView;

import java.util.List;
import java.util.Map;

public interface GalleryView extends LoadingView {
    void setRefreshing(boolean refreshing);

    void showBanners(List<FaceAnalysisResult> results);

    void showItemError(int position, String message);

    void showItemWarning(int position, String message);

    void showItems(int position, List<GalleryItem> items, FaceAnalysisResult result);

    void showItemsByGroup(int position, Map<String, List<AgeItem>> groups, boolean refresh, List<FaceAnalysisResult> results);

    void showGalleryLoading();

    void hideGalleryLoading();

    void showMessage(int messageRes);

    void showEmptyState();

    void hideEmptyState();
}
