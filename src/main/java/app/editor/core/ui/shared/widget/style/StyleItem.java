package app.editor.core.ui.shared.widget.style;

import app.editor.core.ui.main.tools.ToolPanel;

/**
 * The editor menu's style panel (MenuPresenter.buildMenu) for one material category. keepNamed
 * picks the named styles instead of the others; initialStyleId is the style it starts on.
 */
public class StyleItem extends ToolPanel {
    public int category;
    public int initialStyleId;
    public boolean keepNamed = false;

    public StyleItem(int category) {
        this.category = category;
    }

    public void setInitialStyleId(int initialStyleId) {
        this.initialStyleId = initialStyleId;
    }
}
