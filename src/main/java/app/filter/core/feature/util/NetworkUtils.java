package app.filter.core.feature.util;

import jalrito.wslo.deassof.Api;

/** Network state for the filter screens: the app's check on the application context. */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    /** True while a network is connected. */
    public static boolean isConnected() {
        return lib.base.common.network.NetworkUtils.isConnected(Api.getContext());
    }
}
