/*
 * Serves as the base for the smoothing passes. It overrides how the render target is allocated, so
 * the storage format follows FeatureFlags.useFancyFilter, and subclasses only supply shaders.
 */
package photoeditor.effects.filters.smoothing;

import android.opengl.GLES20;
import android.opengl.GLES30;

import glrender.engine.pipeline.filter.BaseFilter;
import photoeditor.effects.support.graphics.FeatureFlags;

public class FloatTextureFilter extends BaseFilter {

    // Uses a half-float render target when enabled, otherwise an 8-bit RGBA one.
    @Override
    public void allocateTexture() {
        if (FeatureFlags.useFancyFilter) {
            // Requires an OpenGL ES 3.0 context; passing null data allocates the storage without
            // uploading any pixels.
            GLES30.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES30.GL_RGBA16F, getWidth(), getHeight(), 0, GLES30.GL_RGBA, GLES30.GL_HALF_FLOAT, null);
        } else {
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, getWidth(), getHeight(), 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        }
    }
}
