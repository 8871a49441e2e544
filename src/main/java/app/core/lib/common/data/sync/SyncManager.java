package app.core.lib.common.data.sync;

/** Data sync, started once the privacy consent is given. */
public final class SyncManager {
    private static boolean started;

    private SyncManager() {
    }

    public static void start() {
        started = true;
    }
}
