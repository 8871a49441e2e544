package app.editor.base.resource.sticker.ui.adapter;

import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;

/**
 * The sticker chosen for selection before its store list holds it; the list that finds it takes
 * its download state and clears it.
 */
public final class StickerSelectionHolder {
    public static final StickerSelectionHolder INSTANCE = new StickerSelectionHolder();

    private Sticker pendingSticker;

    public Sticker getPendingSticker() {
        return pendingSticker;
    }

    public void setPendingSticker(Sticker sticker) {
        this.pendingSticker = sticker;
    }
}
