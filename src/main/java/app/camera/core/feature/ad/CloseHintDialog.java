package app.camera.core.feature.ad;

import android.app.Activity;
import android.app.Dialog;
import android.widget.FrameLayout;

import app.camera.core.feature.ad.placement.AdPlacement;

/**
 * The hint shown when a picker closes: an ad card of the given placement in a dialog, shown only when
 * the native ad client has an ad of the placement cached; closing it calls the callback.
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
        FrameLayout container = new FrameLayout(activity);
        NativeAdController controller = new NativeAdController(activity, placement, AdPlacement.configFor(placement),
                NativeAdController.Style.CARD_A, container, true);
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(container);
        dialog.setOnDismissListener(d -> {
            controller.destroy();
            if (callback != null) {
                callback.onClosed();
            }
        });
        controller.loadDefaultAd();
        dialog.show();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
