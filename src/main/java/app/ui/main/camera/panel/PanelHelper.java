/*
 * Static hook that BasePanel forwards its host and current index to.
 */
package app.ui.main.camera.panel;

public final class PanelHelper {
    public static void notifyPanel(PanelHost group, int currentItem) {
    }
}
