package lib.base.common.network;

import android.content.Context;

/** Network state (the account client's check). */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    /** True while a network is connected. */
    public static boolean isConnected(Context context) {
        return account.base.util.NetworkUtils.isNetworkAvailable(context);
    }
}
