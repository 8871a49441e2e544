package app.module.main.ui.store.listener;

import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;

/**
 * What a sticker page's adapter asks of its panel: download a sticker and then apply it, apply a
 * sticker already on disk, load a page of its category, and log a tap.
 */
public interface MaterialActionListener {
    void onDownloadAndApply(int pageType, String pageName, Sticker sticker);

    void onAssetClick(String id, String category);

    void onLoadPage(int pageType, int pageIndex);

    void onStickerList(int index, String category, Sticker sticker);
}
