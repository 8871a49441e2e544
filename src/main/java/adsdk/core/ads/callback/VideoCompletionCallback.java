/*
 * An impression and dismissal callback that also reports the ad's completion.
 */
package adsdk.core.ads.callback;

public interface VideoCompletionCallback extends ImpressionDismissCallback {
    void onAdCompleted();
}
