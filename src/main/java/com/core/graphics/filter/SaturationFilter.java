/*
 * Wraps a saturation shader program as a ShaderFilter whose float parameter is written to the
 * uniform "saturation" during construction and by every setSaturation call.
 */
package com.core.graphics.filter;

import app.graphics.engine.gl.ShaderUniformsKt;

import kotlin.LazyKt;

public final class SaturationFilter extends ShaderFilter {
    public SaturationFilter(float saturation) {
        super(new SaturationShaderFilter(), null, 2, null);
        LazyKt.lazy(SaturationDefaultRange.INSTANCE);
        setSaturation(saturation);
    }

    public final void setSaturation(float saturation) {
        ShaderUniformsKt.setUniform(this, saturation, "saturation");
    }
}
