package jalrito.idesdo.deassof;

import java.util.Collections;
import java.util.List;

import jalrito.wslo.deassof.Api;
import sdk.stats.core.AppInfo;

/**
 * The stats SDK's app config (AnalyticsBootstrap.init's config class): the running app's package, channel, version and
 * install; the app's subclass names its servers.
 */
public abstract class BaseAppConfig implements AppInfo {
    @Override
    public String getPackageName() {
        return Api.getContext().getPackageName();
    }

    @Override
    public String getChannel() {
        return Api.getChannelName();
    }

    @Override
    public int getVersionCode() {
        return Api.getVersionCode();
    }

    @Override
    public String getVersionName() {
        return Api.getVersionName2();
    }

    @Override
    public String getInstallId() {
        return Api.getDeviceId();
    }

    @Override
    public String getBuildVersion() {
        return String.valueOf(Api.getVersionCode());
    }

    @Override
    public List<String> getHosts() {
        return Collections.singletonList(getServerUrl());
    }
}
