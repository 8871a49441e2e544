package com.syneno.editor.state.layers;

/**
 * Gives visual clues to the user when cropping a photo
 */
public enum CropGuide {
    /**
     * Reordering constants changes their ordinal() values and the values() order.
     */
    None,
    Circle,
    TwoLines;

    CropGuide() {
    }
}
