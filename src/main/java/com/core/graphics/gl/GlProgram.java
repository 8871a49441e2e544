package com.core.graphics.gl;

import android.opengl.GLES20;

/**
 * A linked GL program of a vertex and a fragment shader; needs a current GL context.
 */
public final class GlProgram {
    public final int id;

    public GlProgram(String vertexShader, String fragmentShader) {
        id = GLES20.glCreateProgram();
        GLES20.glAttachShader(id, compile(GLES20.GL_VERTEX_SHADER, vertexShader));
        GLES20.glAttachShader(id, compile(GLES20.GL_FRAGMENT_SHADER, fragmentShader));
        GLES20.glLinkProgram(id);
    }

    public static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    public final int getUniformLocation(String name) {
        return GLES20.glGetUniformLocation(id, name);
    }
}
