/*
 * Wraps a highlights shader program as a ShaderFilter and writes its float parameter to the
 * uniform "hightlights", both in the constructor and in setHighlights.
 */
package com.core.graphics.filter;

import app.graphics.engine.gl.ShaderUniformsKt;

import kotlin.LazyKt;

public final class HighlightsAdjustFilter extends ShaderFilter {
    public HighlightsAdjustFilter(float value) {
        super(new HighlightsFilter(), null, 2, null);
        LazyKt.lazy(HighlightsDefaultRange.INSTANCE);
        setHighlights(value);
    }

    public final void setHighlights(float value) {
        ShaderUniformsKt.setUniform(this, value, "hightlights");
    }
}
