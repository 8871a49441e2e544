// Stands in for the photo-edit GL render engine (what a render job does).
package photoedit.render.engine.job;

public enum JobAction {
    Modify, Remove, RemoveAllCommon, Switch, ExportAllLayers, ExportAllLayersWithoutWatermark, ExportOneLayerWithoutWatermark
}
