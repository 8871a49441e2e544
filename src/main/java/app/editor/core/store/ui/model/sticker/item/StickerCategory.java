package app.editor.core.store.ui.model.sticker.item;

import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;

import java.util.List;

/** A titled group of stickers shown in one album tab (the gallery groups images by day). */
public class StickerCategory {
    public final int id;
    public final String title;
    public final String icon;
    public final String cover;
    public final String description;
    public final List<Sticker> stickers;

    public StickerCategory(int id, String title, String icon, String cover, String description, List<Sticker> stickers) {
        this.id = id;
        this.title = title;
        this.icon = icon;
        this.cover = cover;
        this.description = description;
        this.stickers = stickers;
    }
}
