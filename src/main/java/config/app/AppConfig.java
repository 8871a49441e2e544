package config.app;

import android.app.Application;

import config.matcher.ResourceMatcher;

import core.module.api.config.ModuleConfig;

import java.util.List;

import plugins.crash.api.CrashPlugin;

/**
 * app 配置类
 */
public interface AppConfig extends ModuleConfig.Provider {

    String getAppPackageName();

    int getVersionCode();

    String getAppName();

    String getChannel();

    boolean isLogEnabled();

    boolean isDebug();

    Application getApplication();

    String getServerUrl();

    List<CrashPlugin> getExtraModules();

    String getBuildId();

    String getReportId();

    boolean useCrashActivity();

    boolean isEventLogEnabled();

    boolean isTestServer();

    @Override
    String getSessionId();

    ResourceMatcher getResourceMatcher();

}
