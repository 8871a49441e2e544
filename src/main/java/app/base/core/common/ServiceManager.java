package app.base.core.common;

/**
 * Whether the newcomer flow is running (null until it is set): its pages send their events only
 * while it is.
 */
public final class ServiceManager {
    public static final ServiceManager INSTANCE = new ServiceManager();

    private Boolean serviceState;

    private ServiceManager() {
    }

    public Boolean getServiceState() {
        return serviceState;
    }

    public void setServiceState(Boolean serviceState) {
        this.serviceState = serviceState;
    }
}
