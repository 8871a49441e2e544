/*
 * Holds a titled panel entry with an enabled flag that points to an EditPage or a TransformLayer
 * host. setPage sets type to 1 and setHost sets type to 2, so whichever was called last decides
 * the type, unless setType overrides it afterward.
 */
package photo.editor.core.ui.menu.panel.model.entry;

import photo.editor.core.ui.page.EditPage;
import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.TransformLayer;

public class PanelItem {
    public String title;
    public TransformLayer host;
    public EditPage page;
    public boolean enabled;


    public int type;

    public EditPage getPage() {
        return page;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public void setHost(TransformLayer host) {
        this.host = host;
        type = 2;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }



    public boolean isEnabled() {
        return enabled;
    }

    public void setPage(EditPage page) {
        this.page = page;
        type=1;
    }

    public TransformLayer getHost() {
        return host;
    }
}
