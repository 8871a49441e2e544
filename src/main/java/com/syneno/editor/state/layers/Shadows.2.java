/*
 * An Adjustment that passes its enabled flag and value straight to the Adjustment constructor.
 */
package com.syneno.editor.state.layers;

/**Shadows
 */

public final class Shadows extends Adjustment {
    public Shadows(boolean enabled, float value) {
        super(enabled, value);
    }

}
