/*
 * A dismissal callback that also receives a recorded-impression event object.
 */
package adsdk.core.ads.callback;

import misadex.mobile.sdk.events.ImpressionEvent;

public interface ImpressionDismissCallback extends AdInteractionCallback {
    void onAdDismissed();

    void onImpressionRecorded(ImpressionEvent impressionEvent);
}
