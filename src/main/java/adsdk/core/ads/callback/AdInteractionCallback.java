/*
 * Base for the click and impression events that the ad callbacks here build on.
 */
package adsdk.core.ads.callback;

public interface AdInteractionCallback {
    void onAdClicked();

    void onAdImpression();
}
