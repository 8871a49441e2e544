package app.download.core;

/**
 * The download manager's settings that its service reads and raises: how many downloads run at once.
 */
public class SyncSettings {
    /**
     * Downloads run side by side. A start intent may raise it (ForegroundService), never lower it.
     */
    public int concurrency = 1;
}
