package app.graphics.engine.gl;

import android.opengl.GLES20;

import imaging.core.util.geometry.Size;

import java.nio.FloatBuffer;

/**
 * Draws a quad of the given size (0..width, 0..height, mapped to the whole target) through a
 * shader program: a_Position takes the corners, a_TexCoord the unit texture corners.
 */
public final class GeometryRenderer {
    public final FloatBuffer positions;
    public final FloatBuffer texCoords;
    public final Size size;

    public GeometryRenderer(Size size) {
        this.size = size;
        float w = size.getWidth();
        float h = size.getHeight();
        positions = GlUtils.INSTANCE.createFloatBuffer(new float[] {0f, 0f, 0f, w, 0f, 0f, 0f, h, 0f, w, h, 0f});
        texCoords = GlUtils.INSTANCE.createFloatBuffer(new float[] {0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f});
    }

    public final void render(ShaderProgram program) {
        program.setProjection(GlUtils.INSTANCE.createProjectionMatrix(size));
        program.bind();
        int[] current = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_CURRENT_PROGRAM, current, 0);
        int position = GLES20.glGetAttribLocation(current[0], "a_Position");
        int texCoord = GLES20.glGetAttribLocation(current[0], "a_TexCoord");
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(position, 3, GLES20.GL_FLOAT, false, 0, positions);
        GLES20.glEnableVertexAttribArray(texCoord);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 0, texCoords);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(texCoord);
    }
}
