package com.syneno.editor.state.layers;

/**
 * An adjustment for sharpening the image.
 */
public final class Sharpness extends Adjustment {
    /**
     * Neither flag nor value is checked; any float is kept unchanged.
     */
    public Sharpness(boolean isActive, float value) {
        super(isActive, value);
    }
}
