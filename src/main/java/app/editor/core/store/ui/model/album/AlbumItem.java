package app.editor.core.store.ui.model.album;

import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;

import java.util.List;

/** One album tab of the store view: the media store bucket's id and name, and its stickers. */
public class AlbumItem {
    public final int id;
    public final String name;
    public final List<Sticker> stickers;

    public AlbumItem(int id, String name, List<Sticker> stickers) {
        this.id = id;
        this.name = name;
        this.stickers = stickers;
    }
}
