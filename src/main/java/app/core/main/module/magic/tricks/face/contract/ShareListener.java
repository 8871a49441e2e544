package app.core.main.module.magic.tricks.face.contract;

/**
 * The view side of the face-trick result page (ResultPageFragment), driven by its ResultPresenter:
 * loading, the transform's outcome (a result path, a label, a failure, nothing found) and the
 * interstitial that precedes a retry. (app.photo.editor...contract.ShareListener, the share page's
 * host callbacks, is another interface.)
 */
public interface ShareListener {
    void showLoading();

    void hideLoading();

    void onLabel(String message);

    void onLoadFailed(String message);

    void onEmpty();

    void onResultReady(String path);

    void onRetryReady();

    void showInterstitialAd();
}
