package app.editor.core.ui.main.tools.background;

import app.editor.core.ui.main.tools.ToolPanel;

/** The editor menu's Background panel (MenuPresenter.buildMenu). */
public class BackgroundPanel extends ToolPanel {
}
