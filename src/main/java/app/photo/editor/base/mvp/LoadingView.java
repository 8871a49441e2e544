package app.photo.editor.base.mvp;

/**
 * A view that shows a loading state while its presenter works: what the work is doing, and, out of
 * free mode, the interstitial that comes before it.
 */
public interface LoadingView {
    void showLoading();

    void hideLoading();

    void setDescription(String description);

    void showInterstitialAd();
}
