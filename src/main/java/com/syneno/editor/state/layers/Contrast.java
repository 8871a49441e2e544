package com.syneno.editor.state.layers;

/**
 * An adjustment that modifies the editor's contrast.
 */
public final class Contrast extends Adjustment {
    /**
     * Adjustments uses inactive with value 0 as the default contrast.
     */
    public Contrast(boolean isActive, float value) {
        super(isActive, value);
    }
}
