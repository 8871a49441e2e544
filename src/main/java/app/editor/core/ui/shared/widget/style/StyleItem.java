package app.editor.core.ui.shared.widget.style;

import java.util.Arrays;
import java.util.List;

import app.editor.core.ui.main.tools.sticker.StickerLibraryPanel;
import app.media.common.material.remote.api.model.Category;
import app.module.main.ui.store.data.remote.material.MaterialRepository;

/**
 * The editor menu's style panels (MenuPresenter.buildMenu, entries 10006 and 10016): the store of
 * one material category as category tabs of sticker grids, the same store page as the sticker
 * panel (TabPagePresenter), with the choices of the first commit's StylePanel (which has these
 * members but needs a material store of its own): keepNamed shows only the categories named in
 * styleNames, otherwise only the others (an exact match on the category name); initialStyleId is
 * the category (tab) it opens on, only for category 4, and the first tab when none has that id.
 */
public class StyleItem extends StickerLibraryPanel {
    /** StylePanel's built-in names of the named categories (straight, curly, short and long hair). */
    public static String[] styleNames = new String[]{
            "直发", "卷发", "短发", "长发"
    };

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
    public MaterialRepository.CategoryFilter categoryFilter() {
        List<String> names = Arrays.asList(styleNames);
        return c -> names.contains(c.getName()) == keepNamed;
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
