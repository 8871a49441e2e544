package app.feature.editor.ui.adjust.model;

/** The photo's adjust values; each starts at its neutral value (ParamEditorPanel's defaults). */
public class AdjustParams {
    public float exposure = 0f;
    public float contrast = 1f;
    public float tint = 0f;
    public float sharpness = 1f;
    public float shadows = 0f;
    public float temperature = 5000f;
}
