/*
 * Named, numbered layer built on LayerBase that can render itself and its properties as a
 * multi-line text dump. Without arguments it takes the name "name0" and the id -1.
 */
package photo.editor.layers.options;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.editor.drawing.core.LayerBase;

public final class Layer extends LayerBase {

    public String layerName;

    public int layerId;

    public Layer() {
        this("name0", -1);
    }

    public Layer(String layerName, int layerId) {
        super();
        Intrinsics.checkNotNullParameter(layerName, "layerName");
        this.layerName = layerName;
        this.layerId = layerId;
    }

    // Uses the default value for every parameter whose bit is set in mask
    public Layer(String layerName, int layerId, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "name0" : layerName, (mask & 2) != 0 ? -1 : layerId);
    }

    public final String getLayerName() {
        return this.layerName;
    }

    public final int getLayerId() {
        return this.layerId;
    }

    public final String describe(boolean firstOption, boolean secondOption) {
        String outer = "";
        // For name "bg" and id 3 the result reads "layer print
        // start:\nlayerName=bg\n,layerID=3\n," followed by the properties text and then "layer
        // print end.\n", so the id line and the properties text each follow a comma.
        String stringPlus = Intrinsics.stringPlus(outer, "layer print start:\n") + "layerName=" + this.layerName + "\n";
        String stringPlus3 = Intrinsics.stringPlus(stringPlus + ",layerID=" + this.layerId + "\n,",
                getProps().describe(firstOption, secondOption));
        return Intrinsics.stringPlus(stringPlus3, "layer print end.\n");
    }
}
