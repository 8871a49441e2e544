package app.editor.core.store.ui.listener;

import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;

/**
 * What the album row of renriria.EditStoreView tells its page: an album shown (its bucket id and the
 * page asked for), a tapped asset, and a sticker tapped or previewed.
 */
public interface StoreActionListener {
    void onAlbumSelected(int bucketId, int position);

    void onAssetClick(String group, String storeId);

    void onStickerPreview(int page, String name, Sticker sticker);

    void onStickerClick(int page, String name, Sticker sticker);
}
