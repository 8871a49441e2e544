/*
 * Adjusts saturation, contrast and brightness by handing three floats to a colour-parameter
 * fragment shader. initShaderHandles must run once the program exists to look up the uniform
 * locations; passShaderValues then uploads the current field values on each draw.
 */
package photoeditor.effects.filter.chain;

import android.opengl.GLES20;

import glrender.engine.pipeline.filter.BaseFilter;
import photoeditor.effects.filter.FilterKeys;
import photoeditor.effects.support.graphics.ShaderSources;

public class ColorAdjustFilter extends BaseFilter {
    public int saturationLocation, contrastLocation, brightnessLocation;

    public float contrast = 1.0f;
    public float brightness = 0.0f;
    public float saturation = 1.0f;

    @Override
    public void passShaderValues() {
        super.passShaderValues();
        GLES20.glUniform1f(saturationLocation, saturation);
        GLES20.glUniform1f(contrastLocation, contrast);
        GLES20.glUniform1f(brightnessLocation, brightness);
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    public void setParameter(String key, float value) {
        if (key.equals(FilterKeys.brightnessKey)) {
            // Maps the 0–10 slider range onto -0.3..0.3, so value 5 gives 0, which leaves
            // brightness unchanged.
            brightness = -0.3f + 0.06f * value;
        }
        if (key.equals(FilterKeys.saturationKey)) {
            // Value 10 gives 1.0, the neutral default, and value 0 gives 0.0.
            saturation = 0.1f * value;
        }
        if (key.equals(FilterKeys.contrastKey)) {
            // Value 0 gives 0.5 and value 10 gives 2.0; the neutral 1.0 falls at about 3.33. The
            // three keys are tested independently, so an unknown key changes nothing.
            contrast = 0.5f + 0.15f * value;
        }
    }

    /**
     * Takes a shader-range value directly and skips the slider mapping in setParameter.
     */
    public void setContrast(float contrast) {
        this.contrast = contrast;
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    @Override
    public void initShaderHandles() {
        super.initShaderHandles();
        saturationLocation = GLES20.glGetUniformLocation(programHandle, "u_Saturation");
        contrastLocation = GLES20.glGetUniformLocation(programHandle, "u_Contrast");
        brightnessLocation = GLES20.glGetUniformLocation(programHandle, "u_Brightness");
    }

    @Override
    public String getFragmentShader() {
        return ShaderSources.getColorParamShader();
    }
}
