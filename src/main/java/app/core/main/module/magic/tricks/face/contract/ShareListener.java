package app.core.main.module.magic.tricks.face.contract;

/**
 * The view side of the face-trick result page (ResultPageFragment), driven by its presenter
 * (ShareFragment): loading and what it is doing, the loader's outcome (a result, a label), the
 * privacy prompt, and the interstitial that precedes a load out of free mode.
 * (app.photo.editor...contract.ShareListener is another version of it.)
 */
public interface ShareListener {
    void showLoading();

    void setDescription(String description);

    void hideLoading();

    void onLabel(String message);

    void onLoadFailed(String message);

    void onEmpty();

    void onResultReady(String path);

    void onRetryReady();

    void showInterstitialAd();
}
