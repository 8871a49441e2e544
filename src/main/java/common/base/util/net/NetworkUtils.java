package common.base.util.net;

import android.content.Context;

/** The network checks of the SSP library, handing on to the app's network checks (-1 none, 9 wifi, else the mobile type). */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    public static boolean isNetworkConnected(Context context) {
        return app.core.env.net.NetworkUtils.isRetryableNetwork(context);
    }

    public static int getNetworkType(Context context) {
        return app.core.env.net.NetworkUtils.getNetworkCode(context);
    }

    public static int getNetworkStatus(Context context) {
        return getNetworkType(context);
    }
}
