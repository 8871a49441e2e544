package config.app;

import android.app.Application;

import config.matcher.ResourceMatcher;

import core.module.api.Module;
import core.module.api.config.ModuleConfig;

import java.util.List;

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

    List<Module> getExtraModules();

    boolean isTestServer();

    @Override
    String getSessionId();

    ResourceMatcher getResourceMatcher();

}
