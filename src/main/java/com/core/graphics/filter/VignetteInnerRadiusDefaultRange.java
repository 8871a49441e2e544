package com.core.graphics.filter;

import imaging.core.util.geometry.CurveSegmentKt;
import imaging.core.util.geometry.SliderRange;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class VignetteInnerRadiusDefaultRange extends Lambda<SliderRange> implements Function0<SliderRange> {

    public static final VignetteInnerRadiusDefaultRange INSTANCE;

    @Override
    public final SliderRange invoke() {
        return CurveSegmentKt.createRange(
                0f,
                100f,
                0.4f,
                0.8f
        );
    }

    public VignetteInnerRadiusDefaultRange() {
        super(0);
    }

    static {
        INSTANCE = new VignetteInnerRadiusDefaultRange();
    }
}
