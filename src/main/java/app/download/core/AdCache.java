package app.download.core;

/**
 * The download manager's notifier (DownloadManager.notifier); no member of it is named by the manager's callers.
 */
public class AdCache {
}
