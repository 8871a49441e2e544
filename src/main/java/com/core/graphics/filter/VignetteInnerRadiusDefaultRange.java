/*
 * Provides a shared, stateless no-argument function returning segmentFor's Matrix1D for the
 * arguments 0, 100, 0.4 and 0.8.
 */
package com.core.graphics.filter;

import imaging.core.util.geometry.CurveSegmentKt;
import imaging.core.util.geometry.Matrix1D;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class VignetteInnerRadiusDefaultRange extends Lambda<Matrix1D> implements Function0<Matrix1D> {

    public static final VignetteInnerRadiusDefaultRange INSTANCE;

    @Override
    public final Matrix1D invoke() {
        return CurveSegmentKt.segmentFor(
                0f,
                100f,
                0.4f,
                0.8f
        );
    }

    public VignetteInnerRadiusDefaultRange() {
        // Passing 0 tells Lambda the function takes no arguments, as Function0 requires; INSTANCE
        // below is created once at class load.
        super(0);
    }

    static {
        INSTANCE = new VignetteInnerRadiusDefaultRange();
    }
}
