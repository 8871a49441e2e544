/*
 * Holds a mutable integer width and height with getters and setters; no range checks, so zero or
 * negative sizes are stored as given.
 */
package com.syneno.editor.state.layers;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A width and a height.
 */
public final class Size2 {
    public int width;
    public int height;

    public Size2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final int getHeight() {
        return this.height;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final void setWidth(int width) {
        this.width = width;
    }

    public final int getWidth() {
        return this.width;
    }

    // Arguments whose bit is set in mask default to 0.
    public Size2(int width, int height, int mask, DefaultConstructorMarker marker) {
        // For example, mask 3 gives a 0 by 0 size whatever is passed, while mask 2 keeps the width
        // and zeroes only the height.
        this((mask & 1) != 0 ? 0 : width, (mask & 2) != 0 ? 0 : height);
    }
}
