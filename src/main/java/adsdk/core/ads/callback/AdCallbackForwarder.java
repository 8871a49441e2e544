/*
 * Adapts a DismissAdCallback to the ImpressionDismissCallback interface. Impression, click and
 * dismissal calls go unchanged to the wrapped delegate.
 */
package adsdk.core.ads.callback;

import misadex.mobile.sdk.events.ImpressionEvent;

public final class AdCallbackForwarder implements ImpressionDismissCallback {
    public final DismissAdCallback delegate;

    /**
     * DismissAdCallback has no recorded-impression event, so the event object passed in is
     * discarded.
     */
    @Override // adsdk.core.ads.callback.ImpressionDismissCallback
    public final void onImpressionRecorded(ImpressionEvent impressionEvent) {
    }

    /**
     * The delegate is stored as given and used on every forwarded call.
     */
    public AdCallbackForwarder(DismissAdCallback dismissAdCallback) {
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

    @Override // adsdk.core.ads.callback.ImpressionDismissCallback
    public final void onAdDismissed() {
        this.delegate.onAdDismissed();
    }
}
