/*
 * Wraps the vignette shader program as a ShaderFilter and writes its two float parameters to the
 * uniforms innerRadius and alpha, once in the constructor and again in each setter.
 */
package com.core.graphics.filter;

import app.graphics.engine.gl.ShaderUniformsKt;

import kotlin.LazyKt;

public final class VignetteFilter extends ShaderFilter {
    public VignetteFilter(float innerRadius, float alpha) {
        super(new VignetteShaderFilter(), null, 2, null);
        LazyKt.lazy(VignetteInnerRadiusDefaultRange.INSTANCE);
        LazyKt.lazy(VignetteAlphaDefaultRange.INSTANCE);
        setInnerRadius(innerRadius);
        setAlpha(alpha);
    }

    public final void setInnerRadius(float innerRadius) {
        ShaderUniformsKt.setUniform(this, innerRadius, "innerRadius");
    }

    public final void setAlpha(float alpha) {
        ShaderUniformsKt.setUniform(this, alpha, "alpha");
    }
}
