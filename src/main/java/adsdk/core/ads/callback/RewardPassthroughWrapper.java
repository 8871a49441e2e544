/*
 * Wraps a VideoCompletionCallback for video units that do not support completion callbacks, so the
 * delegate learns of completion only when the ad is dismissed. Impression, click and
 * recorded-impression events pass straight through.
 */
package adsdk.core.ads.callback;

import misadex.mobile.sdk.events.ImpressionEvent;

public final class RewardPassthroughWrapper implements VideoCompletionCallback {
    public final VideoCompletionCallback delegate;

    /**
     * Direct completion reports are dropped, and onAdDismissed sends the only completion report.
     */
    @Override // adsdk.core.ads.callback.VideoCompletionCallback
    public final void onAdCompleted() {
    }

    public RewardPassthroughWrapper(VideoCompletionCallback videoCompletionCallback) {
        this.delegate = videoCompletionCallback;
    }

    @Override // adsdk.core.ads.callback.ImpressionDismissCallback
    public final void onImpressionRecorded(ImpressionEvent impressionEvent) {
        this.delegate.onImpressionRecorded(impressionEvent);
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
     * Each dismissal reaches the delegate as onAdCompleted followed by onAdDismissed, in that
     * order.
     */
    @Override // adsdk.core.ads.callback.ImpressionDismissCallback
    public final void onAdDismissed() {
        this.delegate.onAdCompleted();
        this.delegate.onAdDismissed();
    }
}
