/*
 * Presents a VideoCompletionCallback as a DismissCompletionCallback for video-type containers,
 * passing completion, impression and click straight through.
 */
package adsdk.core.ads.callback;

import misadex.mobile.sdk.events.ImpressionEvent;

public final class CompletionWrapper implements DismissCompletionCallback {
    public final VideoCompletionCallback delegate;

    public CompletionWrapper(VideoCompletionCallback videoCompletionCallback) {
        this.delegate = videoCompletionCallback;
    }

    @Override // adsdk.core.ads.callback.DismissCompletionCallback
    public final void onAdCompleted() {
        this.delegate.onAdCompleted();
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
     * The source interface has no recorded-impression event, so one is created with a new
     * ImpressionEvent just before dismissal. Unlike CompletionDismissWrapper, this adapter does
     * not send completion again at dismissal.
     */
    @Override // adsdk.core.ads.callback.DismissAdCallback
    public final void onAdDismissed() {
        this.delegate.onImpressionRecorded(new ImpressionEvent());
        this.delegate.onAdDismissed();
    }
}
