/*
 * Holds one process-wide Listener in a static field; clearListener resets it to null for later
 * getListener calls.
 */
package app.editor.photo.edit.common;

import app.core.base.lib.ui.state.listener.Listener;

public class ListenerHolder {
    public static Listener listener;

    public static void clearListener() {
        listener = null;
    }

    public static Listener getListener() {
        return listener;
    }
}
