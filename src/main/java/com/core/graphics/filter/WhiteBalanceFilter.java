/*
 * White-balance filter that writes tint unchanged and temperature as a scaled offset from 5000
 * into its shader's uniforms.
 */
package com.core.graphics.filter;

import app.graphics.engine.gl.ShaderUniformsKt;

import kotlin.LazyKt;

public final class WhiteBalanceFilter extends ShaderFilter {

   public WhiteBalanceFilter(float temperature, float tint) {
      super(new TextureSet(), null, 2, null);
      LazyKt.lazy(TemperatureRange.INSTANCE);
      LazyKt.lazy(TintRange.INSTANCE);
      this.setTemperature(temperature);
      this.setTint(tint);
   }

   public final void setTint(float tint) {
      ShaderUniformsKt.setUniform((ShaderFilter)this, tint, "tint");
   }

   /**
    * Example: 4250 gives -750 * 0.0004 = -0.3, while 5750 gives 750 * 0.00006 = 0.045.
    */
   public final void setTemperature(float temperature) {
      // offset from 5000 K, scaled more strongly below that point than above it
      ShaderUniformsKt.setUniform((ShaderFilter)this, (temperature - 5000.0F) * (temperature < 5000.0F ? 0.0004F : 6.0E-5F), "temperature");
   }
}
