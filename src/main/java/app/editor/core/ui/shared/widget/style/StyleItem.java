package app.editor.core.ui.shared.widget.style;

import java.util.List;

import app.editor.core.ui.main.tools.sticker.StickerLibraryPanel;
import app.media.common.material.remote.api.model.Category;

/**
 * The editor menu's style panels (MenuPresenter.buildMenu, entries 10006 and 10016): the store of
 * one material category as category tabs of sticker grids, the same store page as the sticker
 * panel (TabPagePresenter). initialStyleId is the category (tab) it opens on, as the first
 * commit's StylePanel does it: only for category 4, and the first tab when no category has that id.
 * keepNamed is StylePanel's choice between its named categories and the others (see
 * /work/notes/styles6-gaps.txt: TabPagePresenter shows all categories).
 */
public class StyleItem extends StickerLibraryPanel {
    public int category;
    public int initialStyleId;
    public boolean keepNamed = false;

    public StyleItem(int category) {
        this.category = category;
    }

    public void setInitialStyleId(int initialStyleId) {
        this.initialStyleId = initialStyleId;
    }

    @Override
    public int initialTab(List<Category> categories) {
        if (category == 4) {
            for (int i = 0; i < categories.size(); i++) {
                if (categories.get(i).getId() == initialStyleId) {
                    return i;
                }
            }
        }
        return 0;
    }
}
