package com.core.graphics.filter;

import imaging.core.util.geometry.CurveSegmentKt;
import imaging.core.util.geometry.SliderRange;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HighlightsDefaultRange extends Lambda<SliderRange> implements Function0<SliderRange> {

    public static final HighlightsDefaultRange INSTANCE;

    @Override
    public final SliderRange invoke() {
        return CurveSegmentKt.createRange(0f,
                100f,
                -0.12f,
                0.12f
        );
    }

    public HighlightsDefaultRange() {
        super(0);
    }

    static {
        INSTANCE = new HighlightsDefaultRange();
    }
}
