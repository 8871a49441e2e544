package com.common.core.util.network;

import android.content.Context;

/**
 * Whether the device has a network connection now.
 */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    public static boolean isAvailable(Context context) {
        return lib.base.common.network.NetworkUtils.isConnected(context);
    }
}
