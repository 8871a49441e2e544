/*
 * Shadows stage on top of ShaderFilter that sends its strength to the shader uniform uShadows. The
 * location is looked up in resolveUniformLocations and the value is uploaded in applyFlipUniforms,
 * each after the base class's own work.
 */
package soldenor.wslo.idesdo.filters;

public class ShadowsFilter extends ShaderFilter {
   public String className;
   public String effectName;
   public float strength;
   public int strengthLoc;
   public boolean enabled;

   public ShadowsFilter() {
      String simpleName = ShadowsFilter.class.getSimpleName();
      this.className = simpleName;
      ShadowsFilter.class.getName();
      this.effectName = "Shadows";
      // strength has no initializer, so it is 0 until setStrength; -1 marks the unresolved
      // location.
      this.strengthLoc = -1;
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

   public final void setStrength(float strength) {
      this.strength = strength;
   }

   @Override
   public void resolveUniformLocations() {
      super.resolveUniformLocations();
      this.strengthLoc = this.getUniformLocation("uShadows");
   }

   @Override
   public void applyFlipUniforms() {
      super.applyFlipUniforms();
      ShaderFilter.setUniform1f$default(this, this.strengthLoc, this.strength, null, 4, null);
   }
}
