package app.core.lib.base;

import jalrito.dosf.deassof.RemoteConfig;

/** Remote "total control" switch over the ad controller: on unless the remote config turns it off. */
public final class Switches {
    private Switches() {
    }

    public static boolean isEnabled() {
        return RemoteConfig.getInt("total_control", 1) == 1;
    }
}
