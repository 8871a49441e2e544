package app.photo.editor.module.studio.effects.tricks.contract;

import android.os.Bundle;

import app.photo.editor.module.studio.effects.tricks.TrickItem;

/**
 * Screen-side contract for the tricks feature. init receives the arguments Bundle.
 */
public interface TricksView {

    void onDismiss();

    void onRetry();

    void onClose();

    void onSearch(String keyword);

    void onRefresh();

    void onTrickSelected(TrickItem item);

    void init(Bundle bundle);

    void onDataReady();

    void showLoading();

    void hideLoading();
}
