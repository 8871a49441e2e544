package com.bramerel.edit.free;

import jalrito.dosf.deassof.RemoteConfig;
import jalrito.idesdo.deassof.BaseAppConfig;

/** The app's stats config: events go to the stats server (stats.host in camera_common_host.prop); none where it is not set. */
public class CameraStatsConfig extends BaseAppConfig {
    @Override
    public String getServerUrl() {
        return RemoteConfig.getStringWithDefault("camera_common_host.prop", "stats.host", "");
    }

    @Override
    public String getReportHost() {
        return getServerUrl();
    }

    @Override
    public boolean isTrackingEnabled() {
        return true;
    }

    @Override
    public String getAppKey() {
        return getPackageName();
    }
}
