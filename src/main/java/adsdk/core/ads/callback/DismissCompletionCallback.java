/*
 * A dismissal callback that also reports that the ad ran to completion.
 */
package adsdk.core.ads.callback;

public interface DismissCompletionCallback extends DismissAdCallback {
    void onAdCompleted();
}
