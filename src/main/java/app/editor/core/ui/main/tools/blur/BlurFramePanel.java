package app.editor.core.ui.main.tools.blur;

import app.editor.core.ui.main.tools.ToolPanel;

/** The editor menu's blur frame panel (MenuPresenter.buildMenu); selectedId is the style it starts on. */
public class BlurFramePanel extends ToolPanel {
    public int selectedId;

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }
}
