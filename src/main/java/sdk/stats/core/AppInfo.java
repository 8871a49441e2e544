package sdk.stats.core;

import java.util.List;

import base.stats.core.HostProvider;

/** The app as the stats SDK sees it (its config class, wrapped by AppInfoWrapper); uploads go to its server url. */
public interface AppInfo extends HostProvider {
    String getPackageName();

    String getChannel();

    String getServerUrl();

    int getVersionCode();

    String getVersionName();

    String getReportHost();

    String getInstallId();

    boolean isTrackingEnabled();

    String getAppKey();

    String getBuildVersion();

    List<String> getHosts();

    @Override
    default String getHost() {
        return getServerUrl();
    }
}
