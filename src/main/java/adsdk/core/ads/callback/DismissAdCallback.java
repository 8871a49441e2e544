/*
 * A dismissal callback that redeclares onAdDismissed and adds no other members.
 */
package adsdk.core.ads.callback;

public interface DismissAdCallback extends DismissDisplayCallback {
    void onAdDismissed();
}
