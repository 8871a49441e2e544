/*
 * Single-method callback handed an id, an integer state, a frame string and a Sticker.
 */
package app.ui.editor.panel.sticker.callback;

import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;

public interface ProcessCallback {
        void onProcessed(int id, int state, String frame, Sticker shape);

}
