/*
 * Sharpening filter that pushes the sharpness value and the reciprocal target size into its shader
 * as uniforms.
 */
package com.core.graphics.filter;

import app.graphics.engine.gl.ShaderUniformsKt;

import kotlin.LazyKt;

public final class SharpenFilter extends ShaderFilter {

    public SharpenFilter(float sharpness) {
        // Mask 2 with a null orientation makes the texture orientation UP.
        super(new SharpenShader(), null, 2, null);
        LazyKt.lazy(SharpnessRange.INSTANCE);
        setSharpness(sharpness);
    }

    public final void setSharpness(float sharpness) {
        ShaderUniformsKt.setUniform((ShaderFilter)this, sharpness, "sharpness");
    }

    @Override
    public void onSizeChanged(int width, int height) {
        // Runs on every draw; a 1000-pixel width yields 0.001, the size of one pixel on a 0 to 1
        // scale.
        ShaderUniformsKt.setUniform((ShaderFilter)this, 1.0F / (float)width, "imageWidthFactor");
        ShaderUniformsKt.setUniform((ShaderFilter)this, 1.0F / (float)height, "imageHeightFactor");
    }
}
