/*
 * Shader filter that looks up two uniforms, uWidth and uHeight, and on each apply pass sends them
 * the values of getInputTexture() and getOutputTexture() as floats, after the base uniforms.
 * resolveUniformLocations must run on the linked program before applyFlipUniforms, or both handles
 * stay -1.
 */
package soldenor.wslo.idesdo.filters;

/**
 * BokehBlur
 */
public class BlurSizeFilter extends ShaderFilter {
    public boolean enabled;

    public String className = BlurSizeFilter.class.getSimpleName();

    public String effectName = "BokenBlur";
    /**
     * Stays -1 until resolveUniformLocations finds uWidth.
     */
    public int widthHandle = -1;
    public int heightHandle = -1;

    @Override
    public String getSimpleName() {
        return className;
    }


    @Override
    public void resolveUniformLocations() {
        super.resolveUniformLocations();
        this.widthHandle = getUniformLocation("uWidth");
        this.heightHandle = getUniformLocation("uHeight");
    }

    @Override
    public void applyFlipUniforms() {
        super.applyFlipUniforms();
        ShaderFilter.setUniform1fFromInt$default(this, this.widthHandle, getInputTexture(), null, 4, null);
        ShaderFilter.setUniform1fFromInt$default(this, this.heightHandle, getOutputTexture(), null, 4, null);
    }


    @Override
    public String getInputName() {
        return this.effectName;
    }

    @Override
    public void setUpDownFlip(boolean upDownFlip) {
        // The flag is only stored here and returned by getUpDownFlip; this class reads it nowhere
        // else.
        this.enabled = upDownFlip;
    }


    @Override
    public boolean getUpDownFlip() {
        return this.enabled;
    }

}
