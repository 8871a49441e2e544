package com.syneno.editor.state.layers;

/**
 * Determines how the image is fit to the provided size rectangle.
 */
public enum FitMode {
    /**
     * Reordering constants changes their ordinal() values and the values() order.
     */
    Cover,
    Shear,
    None;

    FitMode() {
    }
}
