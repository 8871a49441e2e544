package com.syneno.editor.state.layers;

/**
 * An adjustment for increasing/decreasing colour saturation.
 */
public final class Saturation extends Adjustment {
    /**
     * The value is stored as given, with no clamping or range check.
     */
    public Saturation(boolean isActive, float value) {
        super(isActive, value);
    }
}
