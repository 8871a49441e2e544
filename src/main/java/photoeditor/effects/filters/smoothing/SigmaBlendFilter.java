/*
 * Runs a two-input blend shader that receives a single float as u_Sigma. setValue stores the
 * value, passShaderValues uploads it on every draw, and initShaderHandles must have resolved the
 * location first.
 */
package photoeditor.effects.filters.smoothing;

import android.opengl.GLES20;

import glrender.engine.pipeline.filter.MultiInputFilter;
import photoeditor.effects.support.resources.ShaderSource;

public class SigmaBlendFilter extends MultiInputFilter{
    /**
     * Stays 0 until setValue is called; SmoothingGroupFilter sets it to its threshold argument.
     */
    public float value;
    public int sigmaLocation;

    public SigmaBlendFilter() {
        super(2);
    }

    @Override
    public void passShaderValues() {
        super.passShaderValues();
        GLES20.glUniform1f(sigmaLocation, value);
    }

    public void setValue(float value) {
        this.value = value;
    }

    @Override
    public void drawFrame() {

        long last = System.currentTimeMillis();
        super.drawFrame();

        long use = System.currentTimeMillis() - last;
    }

    @Override
    public void initShaderHandles() {
        super.initShaderHandles();
        sigmaLocation = GLES20.glGetUniformLocation(this.programHandle, "u_Sigma");
    }

    @Override
    public String getFragmentShader() {
        return ShaderSource.sigmaBlendShader();
    }
}
