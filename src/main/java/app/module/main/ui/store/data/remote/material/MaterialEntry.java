package app.module.main.ui.store.data.remote.material;

import java.util.List;

import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;

/** One topic of a sticker category as the store serves it: its id, name and stickers. */
public class MaterialEntry {
    public final int id;
    public final String name;
    public final List<Sticker> stickers;

    public MaterialEntry(int id, String name, List<Sticker> stickers) {
        this.id = id;
        this.name = name;
        this.stickers = stickers;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Sticker> getStickers() {
        return stickers;
    }
}
