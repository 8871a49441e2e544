package app.base.core.module.ads;

import android.app.Activity;
import android.content.Context;

import app.client.core.ads.manager.InterstitialAdManager;
import app.main.module.ads.nativead.config.PlacementIds;
import com.beldarex.core.feature.ads.InterstitialManager;

/**
 * Shows the full-screen ad of one ad position (the fusion screens' ad way) through the app's
 * interstitial client; the listener hears its outcome.
 */
public final class AdLoader {
    public InterstitialAdManager.ImpressionAdListener listener;
    public InterstitialAdManager manager;

    public void setListener(InterstitialAdManager.ImpressionAdListener listener) {
        this.listener = listener;
    }

    /** Loads the position's ad; unless preloadOnly, shows it once loaded. */
    public void show(Activity activity, int adWay, boolean preloadOnly) {
        InterstitialAdManager current = new InterstitialAdManager();
        current.setAdUnitId(PlacementIds.forIndex(adWay));
        current.initialize(activity, new InterstitialAdManager.ImpressionAdListener() {
            @Override
            public void onAdLoaded() {
                if (!preloadOnly) current.show(adWay);
                if (listener != null) listener.onAdLoaded();
            }

            @Override
            public void onAdClosed() {
                if (listener != null) listener.onAdClosed();
            }

            @Override
            public void onFailed(sdk.ads.core.load.error.AdError error) {
                if (listener != null) listener.onFailed(error);
            }
        });
        manager = current;
    }

    public void dismiss() {
        if (manager != null) manager.dispose("fusion");
        manager = null;
    }

    public static void recordShown(Context context, int adWay) {
        InterstitialManager.recordShown(context, adWay);
    }
}
