package com.core.graphics.filter;

import imaging.core.util.geometry.CurveSegment;
import imaging.core.util.geometry.CurveSegmentKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * stateless supplier; each invoke builds a new segment, so SharpenFilter wraps it in a lazy
 */
public final class SharpnessRange extends Lambda<CurveSegment> implements Function0<CurveSegment> {
   public static final SharpnessRange INSTANCE = new SharpnessRange();

   public SharpnessRange() {
      super(0);
   }

   @Override
   public final CurveSegment invoke() {
      return CurveSegmentKt.curveSegment(0.0F, 100.0F, -2.0F, 2.0F);
   }
}
