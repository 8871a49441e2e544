package app.core.lib.common.service.setup;

/** The app's service entry, registered with the share SDK and the service registry. */
public final class ServiceEntry {
}
