package com.l.camera.lite.business.newcomer;

import app.ads.core.session.AdListener;

/**
 * Receives every native ad event and ignores it.
 */
public final class NativeEmptyAdListener implements AdListener {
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
