/*
 * Declares callbacks for a key-value event, a state change at a position, and a sticker listed or
 * selected at an index.
 */
package app.main.feature.sticker.ui.callback;

import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;

public interface StickerCallback {

    void onEvent(String key, String value);

    void onStateChanged(int position, int state);

    void onStickerList(int index, String type, Sticker sticker);

    void onStickerSelected(int index, String type, Sticker sticker);
}
