package app.editor.photo.edit.feature.template.data;

/** The template a picture is processed for (LayerEditor.processBitmap): its id. */
public class TemplateData {
    public int id;
}
