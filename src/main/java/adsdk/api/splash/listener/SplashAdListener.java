package adsdk.api.splash.listener;

/**
 * Events of a splash ad on screen.
 */
public interface SplashAdListener {
    void onAdSkip();

    void onAdTimeOver();

    void onAdClicked();

    void onAdShow();
}
