package com.syneno.editor.state.layers;

/**
 * One part of a layer's state, switched on or off.
 */
public class Layer {
    public boolean enabled;

    public Layer(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }
}
