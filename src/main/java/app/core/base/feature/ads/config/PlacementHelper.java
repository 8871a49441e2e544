package app.core.base.feature.ads.config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The ad scene of an interstitial placement, and whether an ad can be asked for now. */
public final class PlacementHelper {
    private PlacementHelper() {
    }

    public static String getSceneName(int placementId) {
        return "inter_" + placementId;
    }

    /** An ad is asked for only while the device is online. */
    public static boolean isAvailable(Context context, int placementId) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
