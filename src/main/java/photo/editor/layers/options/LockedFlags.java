/*
 * Final holder for mutable visible and locked flags over TextureSet's base flag, with a
 * constructor that lets callers default any of the three to false.
 */
package photo.editor.layers.options;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LockedFlags extends TextureSet {
    public boolean visible;
    public boolean locked;

    public final boolean isVisible() {
        return this.visible;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    public final boolean isLocked() {
        return this.locked;
    }

    public final void setLocked(boolean locked) {
        this.locked = locked;
    }

    public LockedFlags(boolean baseFlag, boolean visible, boolean locked) {
        super(baseFlag);
        this.visible = visible;
        this.locked = locked;
    }

    // Uses the default value for every parameter whose bit is set in mask
    public LockedFlags(boolean baseFlag, boolean visible, boolean locked, int mask, DefaultConstructorMarker marker) {
        // Mask bits map in parameter order: 1 is baseFlag, 2 visible, 4 locked, so mask 6 yields
        // (baseFlag, false, false).
        this((mask & 1) != 0 ? false : baseFlag, (mask & 2) != 0 ? false : visible,
                (mask & 4) != 0 ? false : locked);
    }
}
