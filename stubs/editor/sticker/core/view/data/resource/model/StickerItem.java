// Stands in for the sticker view library's sticker resource: where it comes from, its picture and
// preview drawables, and what unlocks it.
package editor.sticker.core.view.data.resource.model;

import app.main.core.ui.edit.watermark.list.WatermarkMode;

public class StickerItem {
    public final StickerSource source;
    public final int resId;
    public final int previewResId;
    public final WatermarkMode unlockMode;

    public StickerItem(StickerSource source, int resId, int previewResId, WatermarkMode unlockMode) {
        this.source = source;
        this.resId = resId;
        this.previewResId = previewResId;
        this.unlockMode = unlockMode;
    }

    public int getResId() {
        return resId;
    }
}
