package app.editor.feature.fusion;

import com.common.library.ui.loading.Host;

import java.util.Map;

/**
 * Output methods a fusion screen implements on top of the loading host (showLoading/hideLoading).
 */
public interface FusionView extends Host {
    void showEvent(String string, Map<String, String> map);

    void showError(String string);

    void showProgress(int progress);

    void showImage(String filePath);

    void showPreviewImage(String filePath);

    void showPrivacyDialog();
}
