/*
 * Roles a layer can take; None marks no role, while the model LayerOperation starts with Common.
 */
package photo.editor.layers.options;

public enum LayerMode {
    Background,
    Common,
    Magnifier,

    Watermark,

    None,

}
