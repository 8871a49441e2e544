/*
 * Single-method callback that receives one Sticker, passed in as shape.
 */
package app.ui.editor.panel.sticker.callback;

import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;

public interface ShapeCallback {
        void onShape(Sticker shape);

}
