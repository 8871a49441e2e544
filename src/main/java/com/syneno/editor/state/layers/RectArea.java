/*
 * A mutable integer rectangle with an enabled flag, four edges and a separate center point, used
 * by Erase for its touch and show areas. Nothing ties the center to the edges or checks that left
 * is at most right or top at most bottom, so callers must keep them consistent themselves.
 */
package com.syneno.editor.state.layers;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 橡皮擦的区域
 */

public final class RectArea {
    public boolean enabled;
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int centerX;
    public int centerY;

    // 每个置位的 mask 位都用默认值代替对应的参数
    public RectArea(boolean enabled, int left, int top, int right, int bottom, int centerX, int centerY,
                    int mask, DefaultConstructorMarker marker) {
        // Bits follow parameter order, from 0x1 for enabled through 0x40 for centerY. Mask 0x06,
        // for example, sets left and top to 0 and keeps the rest as passed.
        this((mask & 1) != 0 ? false : enabled, (mask & 2) != 0 ? 0 : left, (mask & 4) != 0 ? 0 : top,
                (mask & 8) != 0 ? 0 : right, (mask & 0x10) != 0 ? 0 : bottom,
                (mask & 0x20) != 0 ? 0 : centerX, (mask & 0x40) != 0 ? 0 : centerY);
    }

    /**
     * All arguments are primitives, so no null checks are needed and any int values, including
     * negative ones, are stored unchanged.
     */
    public RectArea(boolean enabled, int left, int top, int right, int bottom, int centerX, int centerY) {
        this.enabled = enabled;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    /**
     * Unlike the other boolean getters in these layers, this one is named getEnabled, not
     * isEnabled.
     */
    public final boolean getEnabled() {
        return this.enabled;
    }

    public final int getBottom() {
        return this.bottom;
    }

    public final void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public final int getCenterX() {
        return this.centerX;
    }

    public final void setCenterX(int centerX) {
        this.centerX = centerX;
    }

    public final int getCenterY() {
        return this.centerY;
    }

    public final void setCenterY(int centerY) {
        this.centerY = centerY;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final int getLeft() {
        return this.left;
    }

    public final void setLeft(int left) {
        this.left = left;
    }

    public final int getTop() {
        return this.top;
    }

    public final void setTop(int top) {
        this.top = top;
    }

    public final int getRight() {
        return this.right;
    }

    public final void setRight(int right) {
        this.right = right;
    }
}
