package app.common.core.feature.gameplay;

import jalrito.wslo.deassof.Api;

/** Network check with the app context (the music album editor needs a network to open). */
public final class NetworkUtils {

    public static boolean isNetworkAvailable() {
        return account.base.util.NetworkUtils.isNetworkAvailable(Api.getContext());
    }
}
