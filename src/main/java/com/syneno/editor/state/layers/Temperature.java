package com.syneno.editor.state.layers;

/**
 * An adjustment layer used to modify the WB of the photo.
 */
public final class Temperature extends WarmthTint {
    /**
     * Warmth and tint are passed to WarmthTint unchanged and unchecked.
     */
    public Temperature(boolean isActive, float warmth, float tint) {
        super(isActive, warmth, tint);
    }
}
