package com.syneno.editor.state.layers;

/**
 * An adjustment for changing editor's image hue.
 */
public final class Hue extends Adjustment {
    /**
     * The value is not wrapped into any range; it is stored as given.
     */
    public Hue(boolean isActive, float value) {
        super(isActive, value);
    }
}
