/*
 * Sharpness stage on top of ShaderFilter that uploads a sharpness amount plus horizontal and
 * vertical step values. The steps are recomputed on every applyFlipUniforms call from the quad
 * returned by getQuad, scaled by the input and output texture values.
 */
package soldenor.wslo.idesdo.filters;

import app.editor.gl.utils.gles.Quad;

public class SharpnessFilter extends ShaderFilter {
   public String className;
   public String effectName;
   public float sharpness;
   public int sharpnessLoc;
   public boolean enabled;
   public int widthStepLoc;
   public int heightStepLoc;

   public SharpnessFilter() {
      String simpleName = SharpnessFilter.class.getSimpleName();
      this.className = simpleName;
      SharpnessFilter.class.getName();
      this.effectName = "Sharpness";
      // Sharpness starts at 1.0; all three locations stay -1 until resolveUniformLocations.
      this.sharpness = 1.0F;
      this.sharpnessLoc = -1;
      this.widthStepLoc = -1;
      this.heightStepLoc = -1;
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

   public final void setSharpness(float sharpness) {
      this.sharpness = sharpness;
   }

   @Override
   public void resolveUniformLocations() {
      super.resolveUniformLocations();
      this.sharpnessLoc = this.getUniformLocation("uSharpness");
      this.widthStepLoc = this.getUniformLocation("uWidthStep");
      this.heightStepLoc = this.getUniformLocation("uHeightStep");
   }

   @Override
   public void applyFlipUniforms() {
      super.applyFlipUniforms();
      ShaderFilter.setUniform1f$default(this, this.sharpnessLoc, this.sharpness, null, 4, null);
      Quad quad = this.getQuad().scaleToSize(this.getInputTexture(), this.getOutputTexture());
      // Each step is an edge length divided by the square of the matching value: a top width of
      // 2000 with an input value of 1000 gives 2000 / 1,000,000 = 0.002. A zero value makes this a
      // float division by zero, yielding infinity or NaN instead of an exception.
      float widthStep = quad.computeTopWidth() / (this.getInputTexture() * this.getInputTexture());
      float heightStep = quad.computeLeftHeight() / (this.getOutputTexture() * this.getOutputTexture());
      ShaderFilter.setUniform1f$default(this, this.widthStepLoc, widthStep, null, 4, null);
      ShaderFilter.setUniform1f$default(this, this.heightStepLoc, heightStep, null, 4, null);
   }
}
