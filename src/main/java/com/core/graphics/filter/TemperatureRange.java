/*
 * Lazy initializer that, on each invoke, builds a Matrix1D through CurveSegmentKt.segmentFor from
 * 0 and 100 paired with 4250 and 5750, which bracket the 5000 that WhiteBalanceFilter uses.
 */
package com.core.graphics.filter;

import imaging.core.util.geometry.Matrix1D;
import imaging.core.util.geometry.CurveSegmentKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TemperatureRange extends Lambda<Matrix1D> implements Function0<Matrix1D> {
   public static final TemperatureRange INSTANCE = new TemperatureRange();

   public TemperatureRange() {
      super(0);
   }

   @Override
   public final Matrix1D invoke() {
      return CurveSegmentKt.segmentFor(0.0F, 100.0F, 4250.0F, 5750.0F);
   }
}
