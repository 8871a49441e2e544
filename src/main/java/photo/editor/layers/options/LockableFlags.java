/*
 * Open holder for mutable visible and locked flags over the base flag; LockedFlags keeps the same
 * fields but is final and adds a mask constructor defaulting each to false.
 */
package photo.editor.layers.options;

public class LockableFlags extends TextureSet {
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

    public LockableFlags(boolean baseFlag, boolean visible, boolean locked) {
        super(baseFlag);
        this.visible = visible;
        this.locked = locked;
    }
}
