package app.ui.panel;

/**
 * Listener for panel attached events.
 */
public interface PanelAttachListener {
    /**
     * Receives the attached content with any operation type.
     */
    void onPanelAttached(PanelContent<?> panel);
}
