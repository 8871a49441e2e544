package app.editor.core.ui.main.tools.scrap;

import app.editor.core.ui.main.tools.ToolPanel;

/** The editor menu's ScrapMaterial panel (MenuPresenter.buildMenu). */
public class ScrapMaterialPanel extends ToolPanel {
}
