package camera.gallery.base.ui.source;

import java.io.Serializable;

/** Where a screen is opened from: the page it starts on and the page it leads to. */
public final class PageSource implements Serializable {
    public final String page;
    public final String target;

    /** Position in the target page's list (0 = the first). */
    public final int index;
    /** The group the target page opens on (the filter category list passes its group's name; may be null). */
    public final String group;

    public PageSource(String page, String target) {
        this(page, target, 0, null);
    }

    public PageSource(String page, String target, int index, String group) {
        this.page = page;
        this.target = target;
        this.index = index;
        this.group = group;
    }
}
