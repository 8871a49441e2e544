/*
 * A click and impression callback that also reports a skip event and a time-over event.
 */
package adsdk.core.ads.callback;

public interface SkipAdCallback extends AdInteractionCallback {
    void onAdSkip();

    void onAdTimeOver();
}
