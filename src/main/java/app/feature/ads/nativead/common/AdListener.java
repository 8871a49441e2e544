/*
 * Callbacks for an ad's lifecycle: loaded, failed to load, clicked and closed.
 */
package app.feature.ads.nativead.common;

public interface AdListener {
    void onAdLoaded();

    void onAdFailed();

    void onAdClicked();

    void onAdClosed();
}
