package com.core.graphics.filter;

import imaging.core.util.geometry.CurveSegmentKt;
import imaging.core.util.geometry.SliderRange;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class VignetteAlphaDefaultRange extends Lambda<SliderRange> implements Function0<SliderRange> {
    public static final VignetteAlphaDefaultRange INSTANCE;

    @Override
    public final SliderRange invoke() {
        return CurveSegmentKt.createRange(0f,
                100f,
                0.5f,
                1f
        );
    }

    public VignetteAlphaDefaultRange() {
        super(0);
    }

    static {
        INSTANCE = new VignetteAlphaDefaultRange();
    }
}
