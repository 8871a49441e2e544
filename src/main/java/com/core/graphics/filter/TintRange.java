/*
 * Lazy initializer that, on each invoke, builds a Matrix1D through CurveSegmentKt.segmentFor from
 * the endpoints 0 and 100 paired with 0 and 1, used alongside tint.
 */
package com.core.graphics.filter;

import imaging.core.util.geometry.Matrix1D;
import imaging.core.util.geometry.CurveSegmentKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TintRange extends Lambda<Matrix1D> implements Function0<Matrix1D> {
   public static final TintRange INSTANCE = new TintRange();

   public TintRange() {
      super(0);
   }

   @Override
   public final Matrix1D invoke() {
      return CurveSegmentKt.segmentFor(0.0F, 100.0F, 0.0F, 1.0F);
   }
}
