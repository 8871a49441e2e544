/*
 * Presents a VideoCompletionCallback as a DismissCompletionCallback for containers that are not
 * video type, and turns dismissal into the full ending sequence.
 */
package adsdk.core.ads.callback;

import misadex.mobile.sdk.events.ImpressionEvent;

public final class CompletionDismissWrapper implements DismissCompletionCallback {
    public final VideoCompletionCallback delegate;

    /**
     * Direct completion is ignored, so the delegate hears of completion only when the ad is
     * dismissed.
     */
    @Override // adsdk.core.ads.callback.DismissCompletionCallback
    public final void onAdCompleted() {
    }

    public CompletionDismissWrapper(VideoCompletionCallback videoCompletionCallback) {
        this.delegate = videoCompletionCallback;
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
     * The delegate receives three calls in this order: completed, then a newly created
     * ImpressionEvent as the recorded impression, then dismissed.
     */
    @Override // adsdk.core.ads.callback.DismissAdCallback
    public final void onAdDismissed() {
        this.delegate.onAdCompleted();
        this.delegate.onImpressionRecorded(new ImpressionEvent());
        this.delegate.onAdDismissed();
    }
}
