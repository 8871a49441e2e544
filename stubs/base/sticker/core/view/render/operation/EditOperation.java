// Stands in for the sticker view library's edit operation: the values one edit gives the
// background and each layer (blend, colour values, filter, watermark), and the layer that a menu
// entry edits.
package base.sticker.core.view.render.operation;

import java.util.HashMap;
import java.util.Map;

import app.photo.editor.core.model.LayerInfo;
import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.TransformLayer;
import soldenor.solsaro.wsjsd.ProviderResult;

public class EditOperation {
    private LayerInfo backgroundData;
    private final Map<TransformLayer, LayerInfo> layerData = new HashMap<>();
    private final Map<Integer, TransformLayer> layersByEntry = new HashMap<>();

    public void setBackgroundData(LayerInfo data) {
        backgroundData = data;
    }

    public LayerInfo getBackgroundData() {
        return backgroundData;
    }

    public void putData(TransformLayer layer, LayerInfo data) {
        layerData.put(layer, data);
    }

    /** The values the edit gives this layer; null: none. */
    public LayerInfo getDataOf(TransformLayer layer) {
        return layerData.get(layer);
    }

    public void putLayer(ProviderResult entry, TransformLayer layer) {
        layersByEntry.put(entry.id, layer);
    }

    /** The layer the menu entry edits; null: none. */
    public TransformLayer getLayerFor(ProviderResult entry) {
        return layersByEntry.get(entry.id);
    }
}
