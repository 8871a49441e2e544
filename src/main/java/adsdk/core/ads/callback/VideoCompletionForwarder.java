/*
 * Wraps a VideoCompletionCallback in another of the same type and forwards all five events one to
 * one, with no reordering and no added events. createVideoCompletionCallback chooses it when the
 * unit supports completion callbacks.
 */
package adsdk.core.ads.callback;

import misadex.mobile.sdk.events.ImpressionEvent;

public final class VideoCompletionForwarder implements VideoCompletionCallback {
    public final VideoCompletionCallback delegate;

    public VideoCompletionForwarder(VideoCompletionCallback videoCompletionCallback) {
        this.delegate = videoCompletionCallback;
    }

    @Override // adsdk.core.ads.callback.VideoCompletionCallback
    public final void onAdCompleted() {
        this.delegate.onAdCompleted();
    }

    /**
     * The received event object is passed on as is; it is not replaced by a new ImpressionEvent.
     */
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
     * Dismissal does not imply completion here, because the delegate gets onAdCompleted only when
     * the source reports it.
     */
    @Override // adsdk.core.ads.callback.ImpressionDismissCallback
    public final void onAdDismissed() {
        this.delegate.onAdDismissed();
    }
}
