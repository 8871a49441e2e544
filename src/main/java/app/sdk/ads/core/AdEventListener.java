package app.sdk.ads.core;

import app.ads.core.session.AdListener;

/**
 * Hears a shown ad: the session events plus a show that failed.
 */
public interface AdEventListener extends AdListener {
    void onAdShowFailed();
}
