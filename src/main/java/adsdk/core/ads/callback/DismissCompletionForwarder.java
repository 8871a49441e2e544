/*
 * Narrows a DismissCompletionCallback to a DismissDisplayCallback by forwarding impression, click
 * and dismissal. The narrower interface has no completion event, so this forwarder never calls the
 * delegate's onAdCompleted.
 */
package adsdk.core.ads.callback;

public final class DismissCompletionForwarder implements DismissDisplayCallback {
    public final DismissCompletionCallback delegate;

    public DismissCompletionForwarder(DismissCompletionCallback dismissCompletionCallback) {
        this.delegate = dismissCompletionCallback;
    }

    @Override // adsdk.core.ads.callback.AdInteractionCallback
    public final void onAdImpression() {
        this.delegate.onAdImpression();
    }

    @Override // adsdk.core.ads.callback.AdInteractionCallback
    public final void onAdClicked() {
        this.delegate.onAdClicked();
    }

    @Override // adsdk.core.ads.callback.DismissDisplayCallback
    public final void onAdDismissed() {
        this.delegate.onAdDismissed();
    }
}
