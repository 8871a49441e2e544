/*
 * Open holder for mutable visible, enabled and selected flags over TextureSet's base flag,
 * extended by AdCache. All three have setters and getters, and the mask constructor defaults any
 * of the four arguments to false.
 */
package photo.editor.layers.options;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class ViewFlags extends TextureSet {
    public boolean visible;
    public boolean enabled;
    public boolean selected;

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean getVisible() {
        return this.visible;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public ViewFlags(boolean baseFlag, boolean visible, boolean enabled, boolean selected) {
        super(baseFlag);
        this.visible = visible;
        this.enabled = enabled;
        this.selected = selected;
    }

    // Uses the default value for every parameter whose bit is set in mask
    public ViewFlags(boolean baseFlag, boolean visible, boolean enabled, boolean selected, int mask, DefaultConstructorMarker marker) {
        // Bit 1 is baseFlag, 2 visible, 4 enabled, 8 selected; mask 5 gives (false, visible,
        // false, selected).
        this((mask & 1) != 0 ? false : baseFlag, (mask & 2) != 0 ? false : visible,
                (mask & 4) != 0 ? false : enabled, (mask & 8) != 0 ? false : selected);
    }
}
