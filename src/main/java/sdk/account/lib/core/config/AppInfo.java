package sdk.account.lib.core.config;

/** The host app as the account SDK knows it. */
public class AppInfo {
    public final String appId;

    public AppInfo(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
