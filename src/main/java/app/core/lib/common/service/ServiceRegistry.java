package app.core.lib.common.service;

import java.util.ArrayList;
import java.util.List;

/** The services registered at start-up. */
public final class ServiceRegistry {
    public static final ServiceRegistry INSTANCE = new ServiceRegistry();
    private final List<Object> services = new ArrayList<>();

    private ServiceRegistry() {
    }

    public void register(Object service) {
        if (!services.contains(service)) {
            services.add(service);
        }
    }
}
