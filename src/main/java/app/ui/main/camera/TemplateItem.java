package app.ui.main.camera;

/**
 * A face-play template as the face-select view hands it out (FaceSelectView.getTemplateItem); its callers read
 * nothing from it yet.
 */
public class TemplateItem {
}
