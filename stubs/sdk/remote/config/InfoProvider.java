// Stand-in for the remote-config SDK's app-info base (outside code no registry serves): the app's
// subclass answers these.
package sdk.remote.config;

import java.util.List;

public abstract class InfoProvider {
    public abstract String getProductId();

    public abstract String getAppKey();

    public abstract String getChannel();

    public abstract List<String> getTags();

    public abstract String getAppName();

    public abstract String getUserId();

    public abstract String getDeviceId();
}
