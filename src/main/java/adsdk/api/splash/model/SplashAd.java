package adsdk.api.splash.model;

import android.view.ViewGroup;

import adsdk.api.splash.listener.SplashAdListener;

/**
 * A loaded splash ad, ready to be shown.
 */
public interface SplashAd {
    void setAdListener(SplashAdListener listener);

    void showIn(ViewGroup container);
}
