package com.bramerel.edit.free;

import android.app.Application;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import app.client.base.core.config.FeatureFlags;
import config.app.BaseAppConfig;
import jalrito.dosf.deassof.RemoteConfig;
import jalrito.wslo.deassof.Api;
import plugins.crash.api.CrashPlugin;

/**
 * The app's config for its crash handler (solsaro CrashHandler): the app's names and version from the running app, its
 * reports uploaded to the crash host (crash.host in camera_common_host.prop), no plug-ins. A crash while a page of the app is
 * in front opens the crash page (unless the remote config turns it off); others go to the recovery service.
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
        return RemoteConfig.Companion.getStringWithDefault("camera_common_host.prop", "crash.host", "");
    }
    @Override public List<CrashPlugin> getExtraModules() { return Collections.emptyList(); }
    @Override public String getBuildId() { return Api.getVersionName2(); }
    @Override public String getReportId() { return Api.getDeviceId(); }
    @Override public boolean useCrashActivity() { return Api.isForeground() && RemoteConfig.getIntValue("crash_page_enabled", 1) == 1; }
    @Override public boolean isEventLogEnabled() { return FeatureFlags.isAnalyticsEnabled(); }
    @Override public boolean isTestServer() { return isDebug(); }
    @Override public String getSessionId() { return SESSION_ID; }
}
