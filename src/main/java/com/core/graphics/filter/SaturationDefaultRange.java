package com.core.graphics.filter;

import imaging.core.util.geometry.CurveSegmentKt;
import imaging.core.util.geometry.SliderRange;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SaturationDefaultRange extends Lambda<SliderRange> implements Function0<SliderRange> {

    public static final SaturationDefaultRange INSTANCE;

    @Override
    public final SliderRange invoke() {
        return CurveSegmentKt.createRange(0f, 100f, 0f, 2f);
    }

    public SaturationDefaultRange() {
        super(0);
    }

    static {
        INSTANCE = new SaturationDefaultRange();
    }
}
