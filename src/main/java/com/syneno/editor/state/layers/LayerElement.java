/*
 * Base for layer state pieces holding one mutable boolean switch, set at construction and
 * changeable later.
 */
package com.syneno.editor.state.layers;

public class LayerElement {
    public boolean flag;

    public final boolean getFlag() {
        return this.flag;
    }

    public final void setFlag(boolean flag) {
        this.flag = flag;
    }

    public LayerElement(boolean flag) {
        this.flag = flag;
    }
}
