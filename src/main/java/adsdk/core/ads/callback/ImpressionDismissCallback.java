package adsdk.core.ads.callback;

import adsdk.core.ads.model.ImpressionEvent;

/**
 * Also receives an ImpressionEvent. Wrappers here send it before dismiss.
 */
public interface ImpressionDismissCallback extends AdInteractionCallback {
    void onAdDismissed();

    void onImpressionRecorded(ImpressionEvent impressionEvent);
}
