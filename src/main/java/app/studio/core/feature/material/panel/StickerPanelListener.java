package app.studio.core.feature.material.panel;

import app.studio.core.feature.store.sticker.model.bean.StickerItem;
import app.tabs.page.ItemHolder;

/** What a sticker panel reports: a sticker picked or downloaded, a category or page shown. */
public interface StickerPanelListener {
    void onStickerSelected(StickerItem sticker);

    void onCategorySelected(int index);

    void close();

    void onPageSelected(int position);

    void onStickerDownload(StickerItem sticker, ItemHolder holder);

    void onPanelHidden();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
