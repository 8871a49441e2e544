/*
 * Blend options: the switch inherited from ToggleBase plus mutable inverted and masked switches.
 */
package photo.editor.layers.options;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BlendFlags extends ToggleBase {
    public boolean inverted;
    public boolean masked;

    public BlendFlags(boolean flag, boolean inverted, boolean masked) {
        super(flag);
        this.inverted = inverted;
        this.masked = masked;
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public BlendFlags(boolean flag, boolean inverted, boolean masked, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2 and 4 reset flag, inverted and masked to false; mask 7, which LayerOptions
        // passes, turns all three off.
        this((mask & 1) != 0 ? false : flag, (mask & 2) != 0 ? false : inverted, (mask & 4) != 0 ? false : masked);
    }

    public final boolean isInverted() {
        return this.inverted;
    }

    public final void setInverted(boolean inverted) {
        this.inverted = inverted;
    }

    public final boolean isMasked() {
        return this.masked;
    }

    public final void setMasked(boolean masked) {
        this.masked = masked;
    }
}
