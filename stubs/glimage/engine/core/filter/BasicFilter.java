package glimage.engine.core.filter;

import android.opengl.GLES20;

import glimage.engine.core.output.TextureOutput;

/**
 * Stand-in for the filter-graph library's one-program filter. On its first frame it links its
 * program and looks up its uniforms; each frame it uploads them and hands the picture on. It
 * draws nothing (no GL surface here): the texture it hands on is the one it got. The library's
 * other renamings name its hooks otherwise; each name calls the next, so a filter overrides the
 * one its renaming knows: fetchUniformLocations, onInit, initShaderHandles (after linking, with
 * the program as programHandle and program); uploadUniforms, onPreDraw, passShaderValues (each
 * frame); release, onDestroy, destroy.
 */
public class BasicFilter extends TextureOutput {
    public static final String VERTEX_SHADER = "attribute vec4 position;\n"
            + "attribute vec2 inputTextureCoordinate;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main() {\n"
            + "    gl_Position = position;\n"
            + "    textureCoordinate = inputTextureCoordinate;\n"
            + "}\n";

    public int programHandle;
    public int program;
    public int textureLocation;

    public String getVertexShader() {
        return VERTEX_SHADER;
    }

    public String getFragmentShader() {
        return "precision mediump float;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "varying vec2 textureCoordinate;\n"
                + "void main() {\n"
                + "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
                + "}\n";
    }

    public void fetchUniformLocations() {
        onInit();
    }

    public void onInit() {
        initShaderHandles();
    }

    public void initShaderHandles() {
        textureLocation = GLES20.glGetUniformLocation(programHandle, "inputImageTexture");
    }

    public void uploadUniforms() {
        onPreDraw();
    }

    public void onPreDraw() {
        passShaderValues();
    }

    public void passShaderValues() {
        GLES20.glUniform1i(textureLocation, 0);
    }

    public boolean isLinked() {
        return programHandle != 0;
    }

    @Override
    public void onTextureReady(int textureId, TextureOutput source, boolean updateTimestamp) {
        if (programHandle == 0) {
            programHandle = GLES20.glCreateProgram();
            GLES20.glAttachShader(programHandle, compile(GLES20.GL_VERTEX_SHADER, getVertexShader()));
            GLES20.glAttachShader(programHandle, compile(GLES20.GL_FRAGMENT_SHADER, getFragmentShader()));
            GLES20.glLinkProgram(programHandle);
            program = programHandle;
            fetchUniformLocations();
        }
        GLES20.glUseProgram(programHandle);
        uploadUniforms();
        deliver(textureId, updateTimestamp);
    }

    public static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    @Override
    public void release() {
        onDestroy();
    }

    public void onDestroy() {
        destroy();
    }

    public void destroy() {
        if (programHandle != 0) {
            GLES20.glDeleteProgram(programHandle);
            programHandle = 0;
        }
    }
}
