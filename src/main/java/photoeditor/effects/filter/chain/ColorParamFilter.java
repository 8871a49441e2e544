/*
 * Pushes three float controls, saturation, contrast and brightness, into the color-parameter
 * fragment shader. onInit looks up the uniform locations once the program exists, and onPreDraw
 * uploads the current field values before every draw, so a setter call takes effect on the next
 * draw.
 */
package photoeditor.effects.filter.chain;

import android.opengl.GLES20;

import imaging.gl.pipeline.filter.FilterNode;
import photoeditor.effects.support.graphics.ShaderSources;

public class ColorParamFilter extends FilterNode {

    public float contrast = 1f;
    public float brightness = 0f;
    public float saturation = 1;

    public int saturationLocation;
    public int contrastLocation;
    public int brightnessLocation;

    @Override
    public void onPreDraw() {
        super.onPreDraw();
        GLES20.glUniform1f(saturationLocation,saturation);
        GLES20.glUniform1f(contrastLocation,contrast);
        GLES20.glUniform1f(brightnessLocation, brightness);
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }

    @Override
    public void onInit() {
        super.onInit();
        // The lookups follow super.onInit and read program after it. A uniform name the shader
        // lacks yields location -1, and glUniform1f silently ignores that location.
        saturationLocation = GLES20.glGetUniformLocation(program,"u_Saturation");
        contrastLocation = GLES20.glGetUniformLocation(program,"u_Contrast");
        brightnessLocation = GLES20.glGetUniformLocation(program,"u_Brightness");
    }

    @Override
    public String getFragmentShader() {
        return ShaderSources.getColorParamShader();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
