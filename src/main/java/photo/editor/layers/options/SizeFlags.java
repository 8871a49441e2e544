package photo.editor.layers.options;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Width and height switches with getters only. The constructor order is width, then height.
 */
public final class SizeFlags {
    public boolean height;
    public boolean width;

    public SizeFlags(boolean width, boolean height) {
        this.width = width;
        this.height = height;
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public SizeFlags(boolean width, boolean height, int mask, DefaultConstructorMarker marker) {
        // Bit 1 defaults width and bit 2 height. Mask 3 makes both false.
        this((mask & 1) != 0 ? false : width, (mask & 2) != 0 ? false : height);
    }

    public final boolean getWidth() {
        return this.width;
    }

    public final boolean getHeight() {
        return this.height;
    }
}
