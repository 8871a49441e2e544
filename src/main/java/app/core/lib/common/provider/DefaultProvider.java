package app.core.lib.common.provider;

import app.core.lib.common.service.setup.ServiceEntry;

/** Gives the app's default service entry. */
public final class DefaultProvider {
    public static final DefaultProvider INSTANCE = new DefaultProvider();
    private final ServiceEntry entry = new ServiceEntry();

    private DefaultProvider() {
    }

    public ServiceEntry get() {
        return entry;
    }
}
