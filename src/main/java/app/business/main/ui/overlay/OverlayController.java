package app.business.main.ui.overlay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.core.common.toast.ToastHelper;
import jalrito.wslo.deassof.Api;

/**
 * Shows the VIP page's short notices over whatever screen is up (e.g. when a rewarded ad failed to
 * load): a toast through the application context, posted to the main thread because ad callbacks
 * may arrive on any thread.
 */
public final class OverlayController {
    public static final OverlayController INSTANCE = new OverlayController();

    private OverlayController() {
    }

    public void show(final String text) {
        final Context context = Api.getContext();
        if (context == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> ToastHelper.show(context, text));
    }
}
