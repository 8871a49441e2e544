package app.download.core;

/**
 * The download manager's configuration (DownloadManager.config); no member of it is named by the manager's callers.
 */
public class DownloadConfig {
}
