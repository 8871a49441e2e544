/*
 * Four mutable switches, one per side of a rectangle, each with its own getter and setter.
 */
package photo.editor.layers.options;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EdgeFlags {
    public boolean left;
    public boolean bottom;
    public boolean top;
    public boolean right;

    /**
     * Arguments run top, left, right, bottom, which is not the field declaration order, so callers
     * must follow this order.
     */
    public EdgeFlags(boolean top, boolean left, boolean right, boolean bottom) {
        this.top = top;
        this.left = left;
        this.right = right;
        this.bottom = bottom;
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public EdgeFlags(boolean top, boolean left, boolean right, boolean bottom, int mask, DefaultConstructorMarker marker) {
        // Mask bits follow the constructor order: 1 top, 2 left, 4 right, 8 bottom. For example,
        // mask 9 resets top and bottom and keeps the given left and right.
        this((mask & 1) != 0 ? false : top, (mask & 2) != 0 ? false : left, (mask & 4) != 0 ? false : right, (mask & 8) != 0 ? false : bottom);
    }

    public final boolean getTop() {
        return this.top;
    }

    public final void setTop(boolean top) {
        this.top = top;
    }

    public final boolean getLeft() {
        return this.left;
    }

    public final void setLeft(boolean left) {
        this.left = left;
    }

    public final boolean getRight() {
        return this.right;
    }

    public final void setRight(boolean right) {
        this.right = right;
    }

    public final boolean getBottom() {
        return this.bottom;
    }

    public final void setBottom(boolean bottom) {
        this.bottom = bottom;
    }
}
