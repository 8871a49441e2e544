/*
 * A single no-argument, no-result hook for objects a caller can ask to update.
 */
package app.camera.core.data.changeface;

public interface Refreshable {
    void refresh();
}
