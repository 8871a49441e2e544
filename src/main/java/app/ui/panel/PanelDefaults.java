package app.ui.panel;

/**
 * Default implementations for panel methods.
 */
public final class PanelDefaults {
    
    /**
     * Does nothing; BasePanelContent.onPause calls it.
     */
    public static void release(PanelContent<?> panel) {}
    
    public static boolean handleBackPressed(PanelContent<?> panel) {
        // Back press is not handled by default.
        return false;
    }
}
