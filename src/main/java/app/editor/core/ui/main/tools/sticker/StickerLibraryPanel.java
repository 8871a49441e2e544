package app.editor.core.ui.main.tools.sticker;

import app.editor.core.ui.main.tools.ToolPanel;

/** The editor menu's sticker panel (MenuPresenter.buildMenu); url is the sticker group it opens on. */
public class StickerLibraryPanel extends ToolPanel {
    public String url;

    public void setUrl(String url) {
        this.url = url;
    }
}
