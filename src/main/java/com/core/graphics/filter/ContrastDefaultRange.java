package com.core.graphics.filter;

import imaging.core.util.geometry.CurveSegmentKt;
import imaging.core.util.geometry.SliderRange;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ContrastDefaultRange extends Lambda<SliderRange> implements Function0<SliderRange> {

    public static final ContrastDefaultRange INSTANCE;

    @Override
    public final SliderRange invoke() {
        return CurveSegmentKt.createRange(0f, 100f, 0.8f, 1.2f);
    }

    public ContrastDefaultRange() {
        super(0);
    }

    static {
        INSTANCE = new ContrastDefaultRange();
    }
}
