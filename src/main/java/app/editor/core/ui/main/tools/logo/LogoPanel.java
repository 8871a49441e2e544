package app.editor.core.ui.main.tools.logo;

import app.editor.core.ui.main.tools.ToolPanel;

/** The editor menu's Logo panel (MenuPresenter.buildMenu). */
public class LogoPanel extends ToolPanel {
}
