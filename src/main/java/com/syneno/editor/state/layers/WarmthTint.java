/*
 * Holds two independent float values, warmth and tint, each with a getter and setter; the active
 * flag comes from Layer, and values are stored without range checks.
 */
package com.syneno.editor.state.layers;

/**
 * A layer that controls the warmth and tint of the photo.
 */
public class WarmthTint extends Layer {
    public float warmth;
    public float tint;

    public WarmthTint(boolean isActive, float warmth, float tint) {
        super(isActive);
        this.warmth = warmth;
        this.tint = tint;
    }

    public final float getWarmth() {
        return this.warmth;
    }

    public final void setTint(float tint) {
        this.tint = tint;
    }

    public final float getTint() {
        return this.tint;
    }

    public final void setWarmth(float warmth) {
        this.warmth = warmth;
    }
}
