/*
 * Listener that HomeInterstitialShowLambda sets on the home interstitial. Every event is ignored,
 * so that ad reports nothing back to the manager or caller.
 */
package com.l.camera.lite.business.newcomer;

import app.sdk.ads.core.AdEventListener;

public final class HomeEmptyAdListener implements AdEventListener {
    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdImpression() {
    }

    @Override
    public void onAdDismissed() {
    }

    @Override
    public void onAdShowFailed() {
    }
}
