package com.bramerel.edit.free;

import android.app.Application;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import config.app.BaseAppConfig;
import jalrito.dosf.deassof.RemoteConfig;
import jalrito.wslo.deassof.Api;
import plugins.crash.api.CrashPlugin;

/**
 * The app's config for its crash handler (solsaro CrashHandler): the app's names and version from the running app, its
 * reports uploaded by the recovery service to the crash host (crash.host in camera_common_host.prop), no plug-ins.
 */
public class CameraAppConfig extends BaseAppConfig {
    private static final String SESSION_ID = UUID.randomUUID().toString();

    @Override public String getAppPackageName() { return Api.getContext().getPackageName(); }
    @Override public int getVersionCode() { return Api.getVersionCode(); }
    @Override public String getAppName() { return Api.getAppName(); }
    @Override public String getChannel() { return Api.getChannelName(); }
    @Override public boolean isLogEnabled() { return Api.isDebugMode(); }
    @Override public boolean isDebug() { return Api.isDebugMode(); }
    @Override public Application getApplication() { return Api.getApplication(); }
    @Override public String getServerUrl() {
        return RemoteConfig.Companion.getStringWithDefault("camera_common_host.prop", "crash.host", "https://crash.vendor.example/");
    }
    @Override public List<CrashPlugin> getExtraModules() { return Collections.emptyList(); }
    @Override public String getBuildId() { return Api.getVersionName2(); }
    @Override public String getReportId() { return Api.getDeviceId(); }
    @Override public boolean useCrashActivity() { return false; }
    @Override public boolean isEventLogEnabled() { return true; }
    @Override public boolean isTestServer() { return false; }
    @Override public String getSessionId() { return SESSION_ID; }
}
