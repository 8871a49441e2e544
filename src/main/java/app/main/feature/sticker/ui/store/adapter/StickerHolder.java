/*
 * Keeps one Sticker in a static field; getManager and setManager on INSTANCE read and replace it,
 * starting from null.
 */
package app.main.feature.sticker.ui.store.adapter;

import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;

public final class StickerHolder {

    public static Sticker manager;
    public static final StickerHolder INSTANCE = new StickerHolder();

    public final Sticker getManager() {
        return manager;
    }

    public final void setManager(Sticker sticker) {
        manager = sticker;
    }
}
