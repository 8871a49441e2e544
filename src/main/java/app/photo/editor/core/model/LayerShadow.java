package app.photo.editor.core.model;

/**
 * A drop shadow set on a layer (LayerInfo.shadow). The mask layer only asks whether one is set
 * (then it draws without its edge overlay), so the class holds no settings yet.
 */
public class LayerShadow {
}
