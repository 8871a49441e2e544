package app.studio.core.feature.media.result.main.contract;

import app.core.main.module.magic.tricks.face.contract.ResultPresenter;
import app.photo.core.module.face.magic.result.ResultItem;

/**
 * The face-trick result page's presenter (ShareFragment) under its own names; the page's calls
 * (ResultPresenter) reach them: its page event checks privacy and free mode, the privacy dialog's
 * continue closes the prompt, the free button retries, another progress value loads again, an item
 * selects the trick, and both backs stop the loader.
 */
public interface ShareView extends ResultPresenter {
    void hideLoading();

    void onTrickSelected(ResultItem bean);

    void onImageUrl(String url);

    void onPause();

    void onClose();

    void onRetry();

    void onDataReady();

    @Override
    default void handlePageEvent() {
        hideLoading();
    }

    @Override
    default void onRetryConfirmed() {
        onClose();
    }

    @Override
    default void onActionClick() {
        onRetry();
    }

    @Override
    default void onProgress(String message) {
        onRefresh();
    }

    @Override
    default void onItemSelected(ResultItem item) {
        onTrickSelected(item);
    }

    @Override
    default void onSystemBack() {
        onPause();
    }

    @Override
    default void onBackClicked() {
        onDataReady();
    }
}
