package app.editor.canvas.layer.shape.listener;

import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;

/** A sticker page tells its panel that a sticker it cannot apply yet (a locked one) was tapped. */
public interface ShapeListener {
    void onShape(Sticker data);
}
