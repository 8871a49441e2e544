package app.media.image.effect.render.filter.base;

import android.opengl.GLES20;

import app.editor.photo.edit.common.gl.GlUtil;

/**
 * A GL program over one input texture; its hooks run on the GL thread.
 */
public class BaseFilter {
    public final String name;
    public final String vertexShader;
    public final String fragmentShader;
    public int program;

    public BaseFilter(String name, String vertexShader, String fragmentShader) {
        this.name = name;
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }

    public void onInit() {
        program = GlUtil.createProgram(vertexShader, fragmentShader);
    }

    public void onInitialized() {
    }

    public int getProgram() {
        return program;
    }

    public void setIntensity(float intensity) {
    }

    public void setFloat(int location, float value) {
        GLES20.glUniform1f(location, value);
    }

    public void onDrawArraysPre() {
    }

    public void destroy() {
        GLES20.glDeleteProgram(program);
    }
}
