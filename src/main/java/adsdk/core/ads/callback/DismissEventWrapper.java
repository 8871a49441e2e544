/*
 * Presents an ImpressionDismissCallback as a DismissAdCallback, passing impression and click
 * straight through.
 */
package adsdk.core.ads.callback;

import misadex.mobile.sdk.events.ImpressionEvent;

public final class DismissEventWrapper implements DismissAdCallback {
    public final ImpressionDismissCallback delegate;

    public DismissEventWrapper(ImpressionDismissCallback impressionDismissCallback) {
        this.delegate = impressionDismissCallback;
    }

    @Override // adsdk.core.ads.callback.AdInteractionCallback
    public final void onAdImpression() {
        this.delegate.onAdImpression();
    }

    @Override // adsdk.core.ads.callback.AdInteractionCallback
    public final void onAdClicked() {
        this.delegate.onAdClicked();
    }

    /**
     * A recorded impression is reported only at dismissal: a new ImpressionEvent is sent first,
     * then the dismissal itself.
     */
    @Override // adsdk.core.ads.callback.DismissAdCallback
    public final void onAdDismissed() {
        this.delegate.onImpressionRecorded(new ImpressionEvent());
        this.delegate.onAdDismissed();
    }
}
