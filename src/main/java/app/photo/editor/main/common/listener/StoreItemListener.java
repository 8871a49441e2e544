package app.photo.editor.main.common.listener;

import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;

/**
 * What a store category page asks its host (renriria.EditStoreView's ResourceRequestListener): the
 * next page of a category, a tapped item, its download, and an item ready to apply. categoryId is
 * the page's category (EditStoreView's tab id); catId the same id as text, for reports.
 */
public interface StoreItemListener {
    void onLoadPage(int categoryId, int pageIndex);

    void onItemClick(String id, String catId);

    void onDownload(int categoryId, String catId, Sticker sticker);

    void onStickerList(int categoryId, String catId, Sticker sticker);
}
