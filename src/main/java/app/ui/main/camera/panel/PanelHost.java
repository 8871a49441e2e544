package app.ui.main.camera.panel;

import camera.ui.main.toolbar.panel.menu.base.OptionGroup;

/**
 * Represents a group of controlling panel.
 */
public interface PanelHost {

    void refreshLayout();

    void onPanelAdded(OptionGroup panel);

    /**
     * PanelController calls this after changing expansion, selection or flash state.
     */
    void invalidatePanels();

    /**
     * Remove panel
     *
     * @param panel the panel controlled by this group
     */
    void removePanel(OptionGroup panel);

    /**
     * Set edit enable
     *
     * @param enabled if enabled
     */
    void setEditEnabled(boolean enabled);

    /**
     * Set panel controller
     *
     * @param filterPanel panel controller
     */
    void setController(PanelController filterPanel);

    /**
     * Set current index
     *
     * @param currentItem current index
     */
    void setCurrentIndex(int currentItem);
}
