/*
 * Kinds of layer action; the model-side LayerOperation starts at None.
 */
package photo.editor.layers.options;

public enum LayerOperation {
    Add,
    Modify,
    Switch,
    Remove,
    RemoveAllCommon,
    ExportAllLayers,
    ExportAllLayersWithoutWatermark,
    ExportOneLayer,
    ExportOneLayerWithoutWatermark,
    None,

}
