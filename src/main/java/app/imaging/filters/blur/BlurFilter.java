package app.imaging.filters.blur;

import android.content.Context;
import android.opengl.GLES20;
import android.util.DisplayMetrics;

import app.imaging.support.common.ShaderSources;
import imaging.gl.pipeline.filter.FilterNode;

/**
 * Blurs over a step of stepX pixels across and stepY pixels down at the screen's size.
 */
public class BlurFilter extends FilterNode {
    public final float stepX;
    public final float stepY;
    public int stepLocation;

    public BlurFilter(Context context, float pixelsX, float pixelsY) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        stepX = pixelsX / metrics.widthPixels;
        stepY = pixelsY / metrics.heightPixels;
    }

    @Override
    public void fetchUniformLocations() {
        super.fetchUniformLocations();
        stepLocation = GLES20.glGetUniformLocation(programHandle, "u_Step");
    }

    @Override
    public void uploadUniforms() {
        super.uploadUniforms();
        GLES20.glUniform2f(stepLocation, stepX, stepY);
    }

    @Override
    public String getFragmentShader() {
        return ShaderSources.blurShader();
    }
}
