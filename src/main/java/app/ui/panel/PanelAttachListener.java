package app.ui.panel;

import app.base.ui.ItemController;

/**
 * Listener for panel attached events.
 */
public interface PanelAttachListener {
    /**
     * Receives the attached content with any operation type.
     */
    default void onPanelAttached(PanelContent<?> panel) {
    }

    /** An entry of the panel's thumbnail list was tapped. */
    void onItemSelected(ItemController item);
}
