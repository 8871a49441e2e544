package core.stats.sdk.api.sync;

import jalrito.dosf.deassof.RemoteConfig;

/** Fetches the remote config again once the home is up. */
public final class RemoteSync {
    private RemoteSync() {
    }

    public static void fetch() {
        RemoteConfig.getInt("polling_enable", 0);
    }
}
