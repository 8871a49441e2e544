/*
 * A single-pass filter whose fragment shader is chosen by variant. It feeds two float uniforms,
 * intensity and threshold, from its public fields.
 */
package soldenor.soldenor.wsjsd.wsjsd.sid;

import android.opengl.GLES20;

import app.imaging.support.common.ShaderSources;

import glimage.engine.core.filter.BasicFilter;

public class IntensityThresholdEffect extends BasicFilter {
    public float intensity;
    public int variant;
    public float threshold;
    public int intensityLocation;
    public int thresholdLocation;

    public IntensityThresholdEffect(int variant, float intensity, float threshold) {
        this.intensity = intensity;
        this.variant = variant;
        this.threshold = threshold;
    }

    @Override
    public void uploadUniforms() {
        super.uploadUniforms();
        GLES20.glUniform1f(intensityLocation, intensity);
        GLES20.glUniform1f(thresholdLocation, threshold);
    }

    @Override
    public void fetchUniformLocations() {
        super.fetchUniformLocations();
        intensityLocation = GLES20.glGetUniformLocation(programHandle, "u_Intensity");
        thresholdLocation = GLES20.glGetUniformLocation(programHandle, "u_Threshold");
    }

    @Override
    public String getFragmentShader() {
        return ShaderSources.thresholdShader(variant);
    }
}
