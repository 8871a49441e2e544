package app.editor.core.ui.main.tools.text;

import app.editor.core.ui.main.tools.ToolPanel;

/** The editor menu's Text panel (MenuPresenter.buildMenu). */
public class TextPanel extends ToolPanel {
}
