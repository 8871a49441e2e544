package downloader.engine.core;

/**
 * The engine's settings the download service reads and raises: how many downloads run at once.
 */
public class DownloadHelper {
    /**
     * Downloads run side by side. A start intent may raise it (ForegroundService), never lower it.
     */
    public int concurrency = 1;
}
