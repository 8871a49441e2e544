/*
 * Radial spin blur stage on top of ShaderFilter. resolveUniformLocations looks up five uniforms
 * after the base ones. applyFlipUniforms must run after that and uploads the blur size, the input
 * and output texture values as width and height, and a center taken from the transform quad.
 */
package soldenor.wslo.idesdo.filters;

import app.editor.gl.utils.gles.Vec2;

public class RadialBlurFilter extends ShaderFilter {
   public String className;
   public String effectName;
   /**
    * Zero until setBlurSize is called.
    */
   public float blurSize;
   public int blurSizeLoc;
   public int widthLoc;
   public int heightLoc;
   public int imageCenterXLoc;
   public int imageCenterYLoc;
   public boolean enabled;

   public RadialBlurFilter() {
      String simpleName = RadialBlurFilter.class.getSimpleName();
      this.className = simpleName;
      RadialBlurFilter.class.getName();
      this.effectName = "RadialSpinBlur";
      // -1 marks a location not yet looked up; resolveUniformLocations replaces all five.
      this.blurSizeLoc = -1;
      this.widthLoc = -1;
      this.heightLoc = -1;
      this.imageCenterXLoc = -1;
      this.imageCenterYLoc = -1;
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

   public final void setBlurSize(float blurSize) {
      this.blurSize = blurSize;
   }

   @Override
   public void resolveUniformLocations() {
      super.resolveUniformLocations();
      this.blurSizeLoc = this.getUniformLocation("uBlurSize");
      this.widthLoc = this.getUniformLocation("uWidth");
      this.heightLoc = this.getUniformLocation("uHeight");
      this.imageCenterXLoc = this.getUniformLocation("uImageCenterX");
      this.imageCenterYLoc = this.getUniformLocation("uImageCenterY");
   }

   @Override
   public void applyFlipUniforms() {
      super.applyFlipUniforms();
      ShaderFilter.setUniform1f$default(this, this.blurSizeLoc, this.blurSize, null, 4, null);
      ShaderFilter.setUniform1i$default(this, this.widthLoc, this.getInputTexture(), null, 4, null);
      ShaderFilter.setUniform1i$default(this, this.heightLoc, this.getOutputTexture(), null, 4, null);
      // Scales the transform quad by the input and output texture values and averages its corners.
      // For Y, an output value of 1080 and a center Y of 300 send 780 to the shader.
      Vec2 center = this.getTransform().scaleToSize(this.getInputTexture(), this.getOutputTexture()).computeCenter();
      ShaderFilter.setUniform1f$default(this, this.imageCenterXLoc, center.getX(), null, 4, null);
      // The Y axis is flipped for the shader's image coordinates.
      ShaderFilter.setUniform1f$default(this, this.imageCenterYLoc, this.getOutputTexture() - center.getY(), null, 4, null);
   }
}
