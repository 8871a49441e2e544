package app.core.lib.common.service.setup;

/** Options of the app's ad service. */
public final class ServiceOptions {
}
