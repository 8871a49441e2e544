package core.module.api.config;

/** What the app's modules are configured with. */
public final class ModuleConfig {
    private ModuleConfig() {
    }

    /** Gives the modules the current session's id. */
    public interface Provider {
        String getSessionId();
    }
}
