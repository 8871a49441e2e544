package soldenor.wslo.idesdo.filters;

import app.media.render.gl.util.Quad;

public final class ColorBorderFilter extends RegionFilter {
    public boolean enabled2;
    public String className33 = ColorBorderFilter.class.getSimpleName();
    public String effectName = "ColorBorder";

  public int widthHandle = -1;
   public int heightHandle = -1;
    public ShaderFilter.FloatParam redParam = new ShaderFilter.FloatParam("uRed", -1, 1.0f);
    public ShaderFilter.FloatParam greenParam = new ShaderFilter.FloatParam("uGreen", -1, 1.0f);
   public ShaderFilter.FloatParam blueParam = new ShaderFilter.FloatParam("uBlue", -1, 1.0f);
   public ShaderFilter.FloatParam alphaParam = new ShaderFilter.FloatParam("uAlpha", -1, 1.0f);
   public ShaderFilter.IntPairParam borderWidth = new ShaderFilter.IntPairParam("uBorderWidth", -1, 0);
   public ShaderFilter.IntPairParam borderLeft = new ShaderFilter.IntPairParam("uBorderLeft", -1, 0);
    public ShaderFilter.IntPairParam borderRight = new ShaderFilter.IntPairParam("uBorderRight", -1, 0);
   public ShaderFilter.IntPairParam borderTop = new ShaderFilter.IntPairParam("uBorderTop", -1, 0);
   public ShaderFilter.IntPairParam borderBottom = new ShaderFilter.IntPairParam("uBorderBottom", -1, 0);
    /**
     * Default transform. setTransform replaces it, and applyFlipUniforms rescales it on every
     * call.
     */
    public Quad transform = new Quad(null, null, null, null, 15, null);

    @Override
    public String getSimpleName2() {
        return this.className33;
    }

    @Override
    public void resolveUniformLocations() {
        super.resolveUniformLocations();
        registerParam(this.redParam);
        registerParam(this.greenParam);
        registerParam(this.blueParam);
        registerParam(this.alphaParam);
        registerParam(this.borderWidth);
        registerParam(this.borderLeft);
        registerParam(this.borderRight);
        registerParam(this.borderTop);
        registerParam(this.borderBottom);
        this.widthHandle = getUniformLocation("uWidth");
        this.heightHandle = getUniformLocation("uHeight");
    }

    /**
     * Splits a packed ARGB int into four channels in 0..1. The & 255 mask discards the sign bits
     * that >> 24 carries in. Example: 0x80FF0000 gives alpha 128/255 ≈ 0.502, red 1, green 0 and
     * blue 0.
     */
    public final void  setColor(int color) {
        this.alphaParam.setValue(((color >> 24) & 255) / 255.0f);
        this.redParam.setValue(((color >> 16) & 255) / 255.0f);
       this.greenParam.setValue(((color >> 8) & 255) / 255.0f);
        this.blueParam.setValue(((color >> 0) & 255) / 255.0f);
    }

    @Override
    public void applyFlipUniforms() {
        super.applyFlipUniforms();
        ShaderFilter.setUniform1iDefault(this, this.widthHandle, getInputTexture(), null, 4, null);
        ShaderFilter.setUniform1iDefault(this, this.heightHandle, getOutputTexture(), null, 4, null);
        applyFloatParam(this.redParam);
      applyFloatParam(this.greenParam);
       applyFloatParam(this.blueParam);
        applyFloatParam(this.alphaParam);
        // Left and right come straight from the scaled quad x values. Top and bottom are measured
        // from getOutputTexture() downward. Example: 1080 with a top-left y of 1000 gives
        // uBorderTop 80.
        Quad c = getTransform().scaledTo(getInputTexture(), getOutputTexture());
        this.borderLeft.setValue((int) c.getBottomLeft().getX());
      this.borderRight.setValue((int) c.getBottomRight().getX());
        this.borderTop.setValue (getOutputTexture() - ((int) c.getTopLeft().getY()));
       this.borderBottom.setValue(getOutputTexture() - ((int) c.getBottomLeft().getY()));
       // All five values must be set before these calls. borderWidth changes only through
       // setBorderWidth.
       setIntParam(this.borderWidth);
       setIntParam(this.borderLeft);
      setIntParam(this.borderRight);
      setIntParam(this.borderTop);
       setIntParam(this.borderBottom);
    }

   public final void  setBorderWidth(int width) {
        this.borderWidth.setValue(width);
    }

    @Override
    public String getEffectName() {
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
