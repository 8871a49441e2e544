/*
 * Runs a single-input float-texture pass that uploads sigma as u_Sigma. It overrides frame
 * delivery to draw at once with each incoming texture, taking its size from the source.
 */
package photoeditor.effects.filters.smoothing;

import android.opengl.GLES20;

import glrender.engine.pipeline.output.TextureOutput;
import photoeditor.effects.support.resources.ShaderSource;

public class SigmaFilter extends FloatTextureFilter {
    public int sigmaLocation;
    public float sigma;

    public SigmaFilter(float sigma){
        this.sigma = sigma;
    }

    @Override
    public void passShaderValues() {
        super.passShaderValues();
        GLES20.glUniform1f(sigmaLocation, sigma);
    }

    @Override
    public void newTextureReady(int textureId, TextureOutput source, boolean isBeginDraw){
        if (isBeginDraw) {
            // markAsDirty is called only on a begin-draw delivery; other deliveries redraw without
            // it.
            markAsDirty();
        }
        this.textureIn = textureId;
        // The size is copied from the source on every frame, so a resized input resizes this pass
        // too.
        setWidth(source.getWidth());
        setHeight(source.getHeight());
        // Draws immediately instead of waiting for other inputs, since this pass has only one.
        onDrawFrame();
    }

    @Override
    public void initShaderHandles() {
        super.initShaderHandles();
        sigmaLocation = GLES20.glGetUniformLocation(this.programHandle, "u_Sigma");
    }

    @Override
    public String getFragmentShader() {
        return ShaderSource.sigmaShader();
    }
}
