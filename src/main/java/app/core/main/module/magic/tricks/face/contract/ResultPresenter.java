package app.core.main.module.magic.tricks.face.contract;

import android.os.Bundle;

import app.photo.core.module.face.magic.result.ResultItem;

/** What the face-trick result page asks of its presenter. */
public interface ResultPresenter {
    void init(Bundle args);

    void showLoading();

    void handlePageEvent();

    void onSystemBack();

    void onBackClicked();

    void onRetryConfirmed();

    void onRefresh();

    void onActionClick();

    void onProgress(String message);

    void onItemSelected(ResultItem item);
}
