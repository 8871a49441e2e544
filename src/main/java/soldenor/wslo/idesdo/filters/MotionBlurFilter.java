/*
 * Directional blur that sends the blur size and angle to uBlurSize and uDegree on each apply pass.
 * It also sends the getInputTexture() and getOutputTexture() values, as floats, to uWidth and
 * uHeight. The setters only store values, which take effect at the next applyFlipUniforms, after
 * resolveUniformLocations has looked up the handles.
 */
package soldenor.wslo.idesdo.filters;

/**
 * 运动模糊
 */
public class MotionBlurFilter extends ShaderFilter {
    public boolean enabled;

    public String className = MotionBlurFilter.class.getSimpleName();

    public String effectName = "MotionBlur";
    /**
     * Both blurSize and degree default to 0 until their setters are called.
     */
    public float blurSize;
    public int blurSizeHandle = -1;
    public float degree;
    public int degreeHandle = -1;
    public int widthHandle = -1;
    public int heightHandle = -1;

    @Override
    public String getSimpleName() {
        return className;
    }


    public final void setBlurSize(float blurSize) {
        this.blurSize = blurSize;
    }

    @Override
    public void resolveUniformLocations() {
        super.resolveUniformLocations();
        this.blurSizeHandle = getUniformLocation("uBlurSize");
        this.degreeHandle = getUniformLocation("uDegree");
        this.widthHandle = getUniformLocation("uWidth");
        this.heightHandle = getUniformLocation("uHeight");
    }

    public final void setDegree(float degree) {
        this.degree = degree;
    }

    @Override
    public void applyFlipUniforms() {
        super.applyFlipUniforms();
        ShaderFilter.setUniform1f$default(this, this.blurSizeHandle, blurSize, null, 4, null);
        ShaderFilter.setUniform1f$default(this, this.degreeHandle, this.degree, null, 4, null);
        // These int values go through the float setter, so the shader receives them as floats.
        ShaderFilter.setUniform1fFromInt$default(this, this.widthHandle, getInputTexture(), null, 4, null);
        ShaderFilter.setUniform1fFromInt$default(this, this.heightHandle, getOutputTexture(), null, 4, null);
    }


    @Override
    public String getInputName() {
        return this.effectName;
    }

    @Override
    public void setUpDownFlip(boolean upDownFlip) {
        this.enabled = upDownFlip;
    }


    @Override
    public boolean getUpDownFlip() {
        return this.enabled;
    }

}
