/*
 * Shader filter that sends one float, contrast, to the uContrast uniform on each apply pass, after
 * the base uniforms. setContrast only stores the value, which reaches the shader at the next
 * applyFlipUniforms.
 */
package soldenor.wslo.idesdo.filters;

/**
 * 对比度
 */
public class ContrastFilter extends ShaderFilter {
    public boolean isEnabled6;

    public String className = ContrastFilter.class.getSimpleName();

    public String effectName = "Contrast";
    /**
     * Stays 1.0 until setContrast is called.
     */
    public float contrast = 1.0f;
    public int contrastHandle = -1;

    public ContrastFilter() {
        super();
    }

    @Override
    public String getSimpleName() {
        return className;
    }

    public final void setContrast(float overlay) {
        this.contrast = overlay;
    }

    @Override
    public void resolveUniformLocations() {
        super.resolveUniformLocations();
        this.contrastHandle = getUniformLocation("uContrast");
    }

    @Override
    public void applyFlipUniforms() {
        super.applyFlipUniforms();
        ShaderFilter.setUniform1f$default(this, this.contrastHandle, contrast, null, 4, null);
    }


    @Override
    public String getInputName() {
        return this.effectName;
    }

    @Override
    public void setUpDownFlip(boolean upDownFlip) {
        // Only stored here and returned by getUpDownFlip; this class reads it nowhere else.
        this.isEnabled6 = upDownFlip;
    }


    @Override
    public boolean getUpDownFlip() {
        return this.isEnabled6;
    }

}
