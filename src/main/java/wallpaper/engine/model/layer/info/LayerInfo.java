/*
 * Holds a layer id and its ComboData with getters and setters; the constructors take a layer name
 * but never store it.
 */
package wallpaper.engine.model.layer.info;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

import app.render.combo.chain.data.ComboData;

public final class LayerInfo {
    public int layerId;
    public ComboData comboData;

    public ComboData getComboData() {
        return comboData;
    }

    public void setComboData(@NotNull ComboData comboData) {
        this.comboData = comboData;
    }


    public void setLayerId(int layerId) {
        this.layerId = layerId;
    }

    public int getLayerId() {
        return layerId;
    }

    /**
     * layerName is ignored; only the id and comboData are stored, and comboData may be null here.
     */
    public LayerInfo(String layerName, int layerId, ComboData comboData) {
        super();
        this.layerId = layerId;
        this.comboData = comboData;
    }

    // Uses the default value for every argument whose bit is set in defaultsMask.
    public LayerInfo(String layerName, int layerId, ComboData comboData, int defaultsMask, DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? "name0" : layerName, (defaultsMask & 2) != 0 ? -1 : layerId,
                (defaultsMask & 4) != 0 ? new ComboData(null, null, 3, null) : comboData);
    }

    public LayerInfo() {
        // Mask 7 sets bits 1, 2 and 4, so all three defaults apply: layerId becomes -1 rather than
        // the 0 passed, and comboData becomes a new ComboData(null, null, 3, null).
        this(null, 0, null, 7, null);
    }


    public void setLayerName(@NotNull String layerName) {
        // The layer name is not kept by this class.
    }
}
