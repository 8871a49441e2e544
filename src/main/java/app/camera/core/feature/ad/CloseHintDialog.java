package app.camera.core.feature.ad;

import android.app.Activity;

/**
 * The hint shown when a picker closes: an ad card of the given placement. It shows only when the
 * placement has an ad cached, which the ad SDK stand-in never gives, so nothing shows and the
 * callback is not called.
 */
public final class CloseHintDialog {
    public interface Callback {
        void onClosed();
    }

    public Callback callback;

    public void show(String scene, Activity activity, int placement, boolean force) {
        if (!NativeAdController.hasCachedAd(placement) || activity.isFinishing()) {
            return;
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
