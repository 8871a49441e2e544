package soldenor.oflfjased.deassof.mimerel.lesfeijdf.config;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;

/**
 * Stand-in for the save screens' interstitial helper (the ad services are not rebuilt; the first
 * commit's fuller version, app/core/base/feature/ads/config/AdManager, needs an ad SDK api that
 * exists nowhere). No interstitial ever fills: startLoading shows the saving text until the page
 * asks to dismiss (its save is done), then the callback runs.
 */
public class InterstitialAdLoader {

    public interface LoadCallback {
        void onFinish();
    }

    private Dialog loadingDialog;
    private LoadCallback callback;
    private boolean active = true;
    private boolean homePressed;

    /** Asks for an interstitial of the placement ahead of a save: none ever fills here. */
    public static void preloadAd(Context context, int placement) {
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void startLoading(Context context, String loadingText, Bitmap picture, int placement, LoadCallback callback) {
        this.callback = callback;
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            loadingDialog = new AlertDialog.Builder(context).setMessage(loadingText).setCancelable(false).create();
            loadingDialog.show();
        }
    }

    /** The save is done (fromAd: asked by the page, not by an ad): the loading closes and the callback runs. */
    public void requestDismiss(boolean fromAd) {
        cancelProgress();
        LoadCallback done = callback;
        callback = null;
        if (done != null) done.onFinish();
    }

    public void cancelProgress() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    public HomeKeyReceiver newHomeKeyReceiver() {
        return new HomeKeyReceiver();
    }

    public void registerReceiver(Context context, HomeKeyReceiver receiver) {
        if (receiver == null) return;
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public void unregisterHomeKeyReceiver(Context context, HomeKeyReceiver receiver) {
        if (receiver == null) return;
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException ignored) {
            // never registered
        }
    }

    /** The home key while saving: remembered, so the page is not pulled back in front. */
    public class HomeKeyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            homePressed = true;
        }
    }
}
