// Stand-in for the id SDK's configuration base (outside code no registry serves): the app's
// subclass answers these.
package sdk.id.manager;

public abstract class IdManagerConfig {
    public abstract String getAppId();

    public abstract String getAppKey();

    public abstract String getChannel();

    public abstract String getHost();
}
