/*
 * Callbacks for being switched on and off, each also receiving a boolean flag.
 */
package app.photo.editor.core.view;

/**
 * 开关监听
 */
public interface ToggleListener {
    void onEnabled(boolean enabled);
    void onDisabled(boolean enabled);
}
