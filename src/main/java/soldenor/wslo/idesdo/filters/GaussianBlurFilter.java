/*
 * Single-axis blur. Each apply pass sends the radius to uBlurSize and a step along one axis only,
 * chosen by the vertical flag, with the other step set to 0. A blur along both axes therefore
 * needs two passes, with setVertical flipped between them. The steps come from the quad returned
 * by getQuad(), scaled by scaleToSize with getInputTexture() and getOutputTexture().
 */
package soldenor.wslo.idesdo.filters;

import app.editor.gl.utils.gles.Quad;

/**
 * 高斯模糊
 */
public class GaussianBlurFilter extends ShaderFilter {
    public boolean isEnabled6;

    public String className = GaussianBlurFilter.class.getSimpleName();

    public String effectName = "GaussianBlur";
    /**
     * Sent to uBlurSize as 1.0 until setRadius changes it.
     */
    public float radius = 1.0f;
    public int radiusHandle = -1;
    public int widthStepHandle = -1;
    /**
     * False by default, so passes blur along the width unless setVertical(true) is called.
     */
    public boolean vertical;
    public int heightStepHandle = -1;

    public GaussianBlurFilter() {
        super();
    }

    @Override
    public String getSimpleName() {
        return className;
    }

    public final void setRadius(float radius) {
        this.radius = radius;
    }

    @Override
    public void resolveUniformLocations() {
        super.resolveUniformLocations();
        this.radiusHandle = getUniformLocation("uBlurSize");
        this.widthStepHandle = getUniformLocation("uWidthStep");
        this.heightStepHandle = getUniformLocation("uHeightStep");
    }

    public final void setVertical(boolean vertical) {
        this.vertical = vertical;
    }

    @Override
    public void applyFlipUniforms() {
        super.applyFlipUniforms();
        ShaderFilter.setUniform1f$default(this, this.radiusHandle, radius, null, 4, null);
        Quad c = getQuad().scaleToSize(getInputTexture(), getOutputTexture());
        // The product is formed in int before the float division. For example, a top width of 100
        // with getInputTexture() at 10 gives 100 / 100 = 1.0.
        float widthStep = c.computeTopWidth() / (getInputTexture() * getInputTexture());
        float heightStep = c.computeLeftHeight() / (getOutputTexture() * getOutputTexture());
        // Blur along one axis only per pass.
        if (vertical) {
            ShaderFilter.setUniform1f$default(this, this.widthStepHandle, 0.0f,null,4, null);
            ShaderFilter.setUniform1f$default(this, this.heightStepHandle, heightStep,null,4, null);
        } else {
            ShaderFilter.setUniform1f$default(this, this.widthStepHandle, widthStep,null,4, null);
            ShaderFilter.setUniform1f$default(this, this.heightStepHandle, 0.0f,null,4, null);
        }
    }


    @Override
    public String getInputName() {
        return this.effectName;
    }

    @Override
    public void setUpDownFlip(boolean upDownFlip) {
        this.isEnabled6 = upDownFlip;
    }


    @Override
    public boolean getUpDownFlip() {
        return this.isEnabled6;
    }

}
