/*
 * Saturation stage on top of ShaderFilter. resolveUniformLocations finds uSaturation after the
 * base uniforms, and applyFlipUniforms uploads the current saturation after the base values, so
 * locations must be resolved before uniforms are applied.
 */
package soldenor.wslo.idesdo.filters;

public class SaturationFilter extends ShaderFilter {
   public String className;
   public String effectName;
   public float saturation;
   public int saturationLoc;
   public boolean enabled;

   public SaturationFilter() {
      String simpleName = SaturationFilter.class.getSimpleName();
      this.className = simpleName;
      SaturationFilter.class.getName();
      this.effectName = "Saturation";
      // Saturation stays 1.0 until setSaturation is called, and its location stays -1 until
      // resolved.
      this.saturation = 1.0F;
      this.saturationLoc = -1;
   }

   @Override
   public boolean getUpDownFlip() {
      return this.enabled;
   }

   @Override
   public void setUpDownFlip(boolean enabled) {
      this.enabled = enabled;
   }

   @Override
   public String getInputName() {
      return this.effectName;
   }

   @Override
   public String getSimpleName() {
      return this.className;
   }

   public final void setSaturation(float saturation) {
      this.saturation = saturation;
   }

   @Override
   public void resolveUniformLocations() {
      super.resolveUniformLocations();
      this.saturationLoc = this.getUniformLocation("uSaturation");
   }

   @Override
   public void applyFlipUniforms() {
      super.applyFlipUniforms();
      ShaderFilter.setUniform1f$default(this, this.saturationLoc, this.saturation, null, 4, null);
   }
}
