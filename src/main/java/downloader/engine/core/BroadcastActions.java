package downloader.engine.core;

/**
 * The action of the broadcast the engine's scheduled job sends to its receiver, one for each app package.
 */
public final class BroadcastActions {
    public static String forPackage(String packageName) {
        return packageName + ".downloader.WAKE";
    }
}
