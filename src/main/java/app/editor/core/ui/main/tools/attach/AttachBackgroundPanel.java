package app.editor.core.ui.main.tools.attach;

import app.editor.core.ui.main.tools.ToolPanel;

/** The editor menu's AttachBackground panel (MenuPresenter.buildMenu). */
public class AttachBackgroundPanel extends ToolPanel {
}
