package app.feature.edit.sticker.store.adapter.tab;

import app.module.main.ui.edit.sticker.StickerPageFragment;

/**
 * Makes the page of one store category for the sticker drag panel: the store's sticker grid page
 * (the panel binds the category's grid adapter to it); every category and mode gets the same kind.
 */
public final class StickerTabFactory {
    private StickerTabFactory() {
    }

    public static StickerPageFragment createTab(int categoryId, String title, int mode) {
        return StickerPageFragment.newInstance();
    }
}
