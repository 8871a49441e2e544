/*
 * Blur kinds a Blur can hold; both mask constructors default to None.
 */
package com.syneno.editor.state.layers;

/**
 * 模糊类型
 */

public enum BlurType {
    None,
    Gaussian,
    Motion,
    RadialSpin,
    RadialZoom,
    Boken,
    Pixelation;
}
