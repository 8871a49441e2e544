package app.editor.feature.fusion;

import app.base.core.ui.view.LoadingView;

import java.util.Map;

/**
 * Output methods a fusion screen implements on top of LoadingView.
 */
public interface FusionView extends LoadingView {
    void showEvent(String string, Map<String, String> map);

    void showError(String string);

    void showProgress(int progress);

    void showImage(String filePath);

    void hideProgress();

    void showToast(String message);
}
