/*
 * Holds one EventLogger in a static field shared across the process. The getter and setter on
 * INSTANCE read and replace it, and it stays null until set.
 */
package app.text.widget.adapter;

import app.common.base.ui.watcher.EventLogger;

public final class WatcherHolder {
    
    public static EventLogger watcher;
    public static final WatcherHolder INSTANCE = new WatcherHolder();
    
    public final EventLogger getWatcher() {
        return watcher;
    }
    
    public final void setWatcher(EventLogger watcher) {
        WatcherHolder.watcher = watcher;
    }
}
