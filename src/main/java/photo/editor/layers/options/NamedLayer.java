package photo.editor.layers.options;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.render.combo.chain.ShapeFilterChain;

public final class NamedLayer extends ShapeFilterChain {

    // The name and index are accepted but not stored.
    public NamedLayer(String layerName, int index) {
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public NamedLayer(String layerName, int index, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "name0" : layerName, (mask & 2) != 0 ? -1 : index);
    }

    /**
     * Mask 3 replaces both arguments, so the primary constructor receives "name0" and -1.
     */
    public NamedLayer() {
        this((String) null, 0, 3, (DefaultConstructorMarker) null);
    }
}
