package app.main.core.editor.ui.panel.template;

import android.graphics.Bitmap;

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
    @Override
    public String toString() {
        return super.toString();
    }
}
