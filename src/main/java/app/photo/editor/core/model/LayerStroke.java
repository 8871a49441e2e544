package app.photo.editor.core.model;

/**
 * An outline set on a layer (LayerInfo.stroke). The mask layer only asks whether one is set
 * (then it draws without its edge overlay), so the class holds no settings yet.
 */
public class LayerStroke {
}
