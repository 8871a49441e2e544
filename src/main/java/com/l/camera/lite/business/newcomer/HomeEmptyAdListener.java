package com.l.camera.lite.business.newcomer;

import app.ads.core.session.AdListener;

/**
 * Receives every interstitial event and ignores it.
 */
public final class HomeEmptyAdListener implements AdListener {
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
}
