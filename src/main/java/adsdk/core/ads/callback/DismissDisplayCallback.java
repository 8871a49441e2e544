/*
 * Adds a dismissal event to the shared click and impression callbacks.
 */
package adsdk.core.ads.callback;

public interface DismissDisplayCallback extends AdInteractionCallback {
    void onAdDismissed();
}
