package app.main.core.editor.ui.panel.template;

import android.graphics.Bitmap;

import app.editor.photo.studio.layer.StickerLayer;
import app.main.base.common.FaceConfig;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;

import java.util.List;

/**
 * Holds one loaded template. If needsInstall is true, the list page shows an install prompt
 * instead of attaching it.
 */
public class TemplateDetail {
    public FaceConfig face;
    public Sticker sticker;
    public String title;
    public List<FaceConfig> faceList;
    public Bitmap thumbnail;
    public String templateId;
    public boolean needsInstall = false;
    public int progress = 0;
    public int type;
    /** Text of the template's config.json (saved and read back with a local template). */
    public String configJson;
    /** Layers whose images are saved with a local template. */
    public List<StickerLayer> layers;
    @Override
    public String toString() {
        return super.toString();
    }
}
