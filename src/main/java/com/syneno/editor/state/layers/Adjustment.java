package com.syneno.editor.state.layers;

/**
 * A layer that modifies some of the image's values, depending on its value.
 */
public class Adjustment extends Layer {
    public float value;

    /**
     * Any float is accepted, including negatives and NaN; the setter stores it unchecked.
     */
    public Adjustment(boolean isActive, float value) {
        super(isActive);
        this.value = value;
    }

    public final float getValue() {
        return this.value;
    }

    public final void setValue(float value) {
        this.value = value;
    }
}
