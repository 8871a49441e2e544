package app.main.base.common;

import jalrito.dosf.deassof.RemoteConfig;

/** Handles remote config updates: keeps the log of the last update. */
public final class CloudUpdateHandler implements RemoteConfig.UpdateListener {
    private String lastUpdate;

    @Override
    public void onCloudFileUpdated(String updateLog) {
        lastUpdate = updateLog;
    }
}
