package app.common.base.ui.watcher;

/**
 * The watcher the text widgets keep in WatcherHolder.
 */
public interface EventLogger {
}
