/*
 * Lazy initializer that, on each invoke, builds a Matrix1D through CurveSegmentKt.segmentFor from
 * the endpoints 0 and 100 paired with -2 and 2, the values tied to sharpness.
 */
package com.core.graphics.filter;

import imaging.core.util.geometry.Matrix1D;
import imaging.core.util.geometry.CurveSegmentKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SharpnessRange extends Lambda<Matrix1D> implements Function0<Matrix1D> {
   public static final SharpnessRange INSTANCE = new SharpnessRange();

   public SharpnessRange() {
      super(0);
   }

   @Override
   public final Matrix1D invoke() {
      return CurveSegmentKt.segmentFor(0.0F, 100.0F, -2.0F, 2.0F);
   }
}
