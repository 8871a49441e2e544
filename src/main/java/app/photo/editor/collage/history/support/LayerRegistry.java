package app.photo.editor.collage.history.support;

import app.core.panel.PanelItem;
import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.TransformLayer;
import soldenor.solsaro.wsjsd.ProviderResult;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The editor's layers and the panel item each one has (its entry in the layer panel). Entries are
 * kept in the order they were added; getEntries returns the live map.
 */
public class LayerRegistry {
    public final Map<TransformLayer, PanelItem> entries = new LinkedHashMap<>();

    public PanelItem getEntry(TransformLayer layer) {
        return entries.get(layer);
    }

    public Map<TransformLayer, PanelItem> getEntries() {
        return entries;
    }

    /** The layer whose panel item stands for result (same provider id); null when none does. */
    public TransformLayer findLayer(ProviderResult result) {
        if (result == null) {
            return null;
        }
        for (Map.Entry<TransformLayer, PanelItem> entry : entries.entrySet()) {
            ProviderResult controller = entry.getValue() == null ? null : entry.getValue().getController();
            if (controller != null && controller.id == result.id) {
                return entry.getKey();
            }
        }
        return null;
    }
}
