/*
 * Cartoon options: the ToggleBase switch plus a mutable edge-enhanced switch.
 */
package photo.editor.layers.options;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CartoonSettings extends ToggleBase {
    public boolean edgeEnhanced;

    public final boolean isEdgeEnhanced() {
        return this.edgeEnhanced;
    }

    public final void setEdgeEnhanced(boolean edgeEnhanced) {
        this.edgeEnhanced = edgeEnhanced;
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public CartoonSettings(boolean flag, boolean edgeEnhanced, int mask, DefaultConstructorMarker marker) {
        // Bit 1 resets flag and bit 2 resets edgeEnhanced; mask 3, which LayerOptions passes,
        // makes both false.
        this((mask & 1) != 0 ? false : flag, (mask & 2) != 0 ? false : edgeEnhanced);
    }

    public CartoonSettings(boolean flag, boolean edgeEnhanced) {
        super(flag);
        this.edgeEnhanced = edgeEnhanced;
    }
}
