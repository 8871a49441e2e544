/*
 * Presents a DismissCompletionCallback as a VideoCompletionCallback. Impression, click, completion
 * and dismissal are forwarded unchanged; completionWrapperFactory builds this adapter.
 */
package adsdk.core.ads.callback;

import misadex.mobile.sdk.events.ImpressionEvent;

public final class CompletionRewardWrapper implements VideoCompletionCallback {
    public final DismissCompletionCallback delegate;

    /**
     * The delegate interface has no recorded-impression event, so the event passed in is
     * discarded.
     */
    @Override // adsdk.core.ads.callback.ImpressionDismissCallback
    public final void onImpressionRecorded(ImpressionEvent impressionEvent) {
    }

    public CompletionRewardWrapper(DismissCompletionCallback dismissCompletionCallback) {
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

    /**
     * Completion is passed on as soon as the source reports it, separate from dismissal.
     */
    @Override // adsdk.core.ads.callback.VideoCompletionCallback
    public final void onAdCompleted() {
        this.delegate.onAdCompleted();
    }

    @Override // adsdk.core.ads.callback.ImpressionDismissCallback
    public final void onAdDismissed() {
        this.delegate.onAdDismissed();
    }
}
