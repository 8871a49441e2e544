package app.editor.ui.panel.edit.state;

/** The edit mode of the open layer panel's page (0 cutout, 2 other), -1 while none is open. */
public final class PanelModeTracker {
    public static final Companion Companion = new Companion();
    public static final PanelModeTracker INSTANCE = new PanelModeTracker();
    public int mode = -1;

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void reset() {
        mode = -1;
    }

    public static final class Companion {
        public PanelModeTracker getInstance() {
            return INSTANCE;
        }
    }
}
