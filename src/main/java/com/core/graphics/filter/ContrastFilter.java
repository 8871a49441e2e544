/*
 * Wraps a contrast shader program as a ShaderFilter whose one float parameter goes to the uniform
 * "filter_contrast", both at construction and on each setContrast call.
 */
package com.core.graphics.filter;

import app.graphics.engine.gl.ShaderUniformsKt;

import kotlin.LazyKt;

public final class ContrastFilter extends ShaderFilter {
    public ContrastFilter(float contrast) {
        super(new ContrastShaderFilter(), null, 2, null);
        LazyKt.lazy(ContrastDefaultRange.INSTANCE);
        setContrast(contrast);
    }

    public final void setContrast(float contrast) {
        ShaderUniformsKt.setUniform(this, contrast, "filter_contrast");
    }
}
