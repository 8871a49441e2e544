/*
 * View contract with no supertype, covering setup from a Bundle, showing and hiding loading,
 * search, refresh, retry, closing, dismissing and choosing a result item.
 */
package app.photo.editor.module.studio.effects.tricks.contract;

import android.os.Bundle;

import app.photo.core.module.face.magic.result.ResultItem;

public interface TricksView {

    void onDismiss();

    void onRetry();

    void onClose();

    void onSearch(String keyword);

    void onRefresh();

    void onTrickSelected(ResultItem item);

    void init(Bundle bundle);

    void onDataReady();

    void showLoading();

    void hideLoading();
}
