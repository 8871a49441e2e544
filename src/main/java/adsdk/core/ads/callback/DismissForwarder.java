/*
 * Narrows a DismissAdCallback to a DismissDisplayCallback. It forwards impression, click and
 * dismissal one to one, adding and dropping no events; dismissDisplayFactory builds it for an ad
 * source.
 */
package adsdk.core.ads.callback;

public final class DismissForwarder implements DismissDisplayCallback {
    public final DismissAdCallback delegate;

    public DismissForwarder(DismissAdCallback dismissAdCallback) {
        this.delegate = dismissAdCallback;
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
