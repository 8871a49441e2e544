/*
 * Draws a colored border by sending an RGBA color as four float uniforms, and a border width plus
 * four border edges as int uniforms, on each apply pass. The edges are worked out again on every
 * pass from the transform quad, scaled by scaleToSize with getInputTexture() and
 * getOutputTexture(), so setTransform moves where the border lands. setColor and setBorderWidth
 * only store values. Those values reach the shader at the next applyFlipUniforms, which needs
 * resolveUniformLocations to have run first.
 */
package soldenor.wslo.idesdo.filters;

import app.editor.gl.utils.gles.Quad;

public final class ColorBorderFilter extends OneInputFilter {
    public boolean enabled2;
    public String className33 = ColorBorderFilter.class.getSimpleName();
    public String effectName = "ColorBorder";

  public int widthHandle = -1;
   public int heightHandle = -1;
    /**
     * Each color channel defaults to 1.0, so an unset color is opaque white.
     */
    public ShaderFilter.TwoParam redParam = new ShaderFilter.TwoParam("uRed", -1, 1.0f);
    public ShaderFilter.TwoParam greenParam = new ShaderFilter.TwoParam("uGreen", -1, 1.0f);
   public ShaderFilter.TwoParam blueParam = new ShaderFilter.TwoParam("uBlue", -1, 1.0f);
   public ShaderFilter.TwoParam alphaParam = new ShaderFilter.TwoParam("uAlpha", -1, 1.0f);
   /**
    * All border values default to 0. The four edges are overwritten on every apply pass, so only
    * borderWidth keeps what setBorderWidth stored.
    */
   public ShaderFilter.IntParam borderWidth = new ShaderFilter.IntParam("uBorderWidth", -1, 0);
   public ShaderFilter.IntParam borderLeft = new ShaderFilter.IntParam("uBorderLeft", -1, 0);
    public ShaderFilter.IntParam borderRight = new ShaderFilter.IntParam("uBorderRight", -1, 0);
   public ShaderFilter.IntParam borderTop = new ShaderFilter.IntParam("uBorderTop", -1, 0);
   public ShaderFilter.IntParam borderBottom = new ShaderFilter.IntParam("uBorderBottom", -1, 0);
    public Quad transform = new Quad(null, null, null, null, 15, null);

    @Override
    public String getSimpleName() {
        return this.className33;
    }

    @Override
    public void resolveUniformLocations() {
        super.resolveUniformLocations();
        updateParamLocation(this.redParam);
        updateParamLocation(this.greenParam);
        updateParamLocation(this.blueParam);
        updateParamLocation(this.alphaParam);
        updateParamLocation(this.borderWidth);
        updateParamLocation(this.borderLeft);
        updateParamLocation(this.borderRight);
        updateParamLocation(this.borderTop);
        updateParamLocation(this.borderBottom);
        this.widthHandle = getUniformLocation("uWidth");
        this.heightHandle = getUniformLocation("uHeight");
    }

    /**
     * Unpacks a packed ARGB int, and the & 255 masks the sign extension from >> 24. For example,
     * 0x80FF0000 gives alpha 128/255 ≈ 0.502, red 1.0, green 0 and blue 0.
     */
    public final void  setColor(int color) {
        this.alphaParam.setValue2(((color >> 24) & 255) / 255.0f);
        this.redParam.setValue2(((color >> 16) & 255) / 255.0f);
       this.greenParam.setValue2(((color >> 8) & 255) / 255.0f);
        this.blueParam.setValue2(((color >> 0) & 255) / 255.0f);
    }

    @Override
    public void applyFlipUniforms() {
        super.applyFlipUniforms();
        ShaderFilter.setUniform1i$default(this, this.widthHandle, getInputTexture(), null, 4, null);
        ShaderFilter.setUniform1i$default(this, this.heightHandle, getOutputTexture(), null, 4, null);
        setFloat(this.redParam);
      setFloat(this.greenParam);
       setFloat(this.blueParam);
        setFloat(this.alphaParam);
        // The edge values must be set before the setInt calls below, or the shader gets the
        // previous pass's values.
        Quad c = getTransform().scaleToSize(getInputTexture(), getOutputTexture());
        this.borderLeft.setSecond((int) c.getLeftBottom().getX());
      this.borderRight.setSecond((int) c.getRightBottom().getX());
        // Top and bottom are measured as getOutputTexture() minus a y value. For example, 1080
        // minus a left-top y of 900 gives a top of 180.
        this.borderTop.setSecond(getOutputTexture() - ((int) c.getLeftTop().getY()));
       this.borderBottom.setSecond(getOutputTexture() - ((int) c.getLeftBottom().getY()));
       setInt(this.borderWidth);
       setInt(this.borderLeft);
      setInt(this.borderRight);
      setInt(this.borderTop);
       setInt(this.borderBottom);
    }

   public final void  setBorderWidth(int width) {
        this.borderWidth.setSecond(width);
    }

    @Override
    public String getInputName() {
        return this.effectName;
    }

    @Override
    public void setUpDownFlip(boolean upDownFlip) {
        this.enabled2 = upDownFlip;
    }

    @Override
    public boolean getUpDownFlip() {
        return this.enabled2;
    }

    @Override
    public Quad getTransform() {
        return this.transform;
    }

    @Override
    public void setTransform(Quad c) {
        this.transform = c;
    }
}
