package camera.gallery.base.ui.source;

import java.io.Serializable;

/** Where a screen is opened from: the page it starts on and the page it leads to. */
public final class PageSource implements Serializable {
    public final String page;
    public final String target;

    public PageSource(String page, String target) {
        this.page = page;
        this.target = target;
    }
}
