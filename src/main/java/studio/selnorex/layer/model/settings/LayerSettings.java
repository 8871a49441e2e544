package studio.selnorex.layer.model.settings;

import com.syneno.editor.state.layers.MaskPair;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * What an operation gives the layer renderer for one layer: its name and id, and its values (the
 * content's and the mask's, as a MaskPair).
 */
public final class LayerSettings {
    public String layerName;
    public int layerId;
    public MaskPair props;

    public LayerSettings(String layerName, int layerId, MaskPair props) {
        this.layerName = layerName;
        this.layerId = layerId;
        this.props = props;
    }

    // Each bit set in mask replaces the matching argument with its default: "name0", -1, new values.
    public LayerSettings(String layerName, int layerId, MaskPair props, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "name0" : layerName, (mask & 2) != 0 ? -1 : layerId, (mask & 4) != 0 ? new MaskPair(null, null, 3, null) : props);
    }

    public String getLayerName() {
        return layerName;
    }

    public void setLayerName(String layerName) {
        this.layerName = layerName;
    }

    public int getLayerId() {
        return layerId;
    }

    public void setLayerId(int layerId) {
        this.layerId = layerId;
    }

    public MaskPair getProps() {
        return props;
    }
}
