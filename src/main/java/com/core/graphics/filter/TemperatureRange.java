package com.core.graphics.filter;

import imaging.core.util.geometry.CurveSegment;
import imaging.core.util.geometry.CurveSegmentKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * its last two values, 4250 and 5750, sit 750 either side of the 5000 pivot used in setTemperature
 */
public final class TemperatureRange extends Lambda<CurveSegment> implements Function0<CurveSegment> {
   public static final TemperatureRange INSTANCE = new TemperatureRange();

   public TemperatureRange() {
      super(0);
   }

   @Override
   public final CurveSegment invoke() {
      return CurveSegmentKt.curveSegment(0.0F, 100.0F, 4250.0F, 5750.0F);
   }
}
