package config.build.debug;

/**
 * Whether this is a debug build (extra logging). This build is a release build.
 */
public final class DebugConfig {
    public static final boolean DEBUG = false;

    private DebugConfig() {
    }
}
