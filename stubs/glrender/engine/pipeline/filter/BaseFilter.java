package glrender.engine.pipeline.filter;

import android.opengl.GLES20;

import glimage.engine.core.output.TextureOutput;
import imaging.gl.pipeline.output.RenderTarget;

/**
 * Stand-in for the renamed GPU filter-graph library's one-program filter (the core of all its
 * renamings: glimage's BasicFilter, imaging.gl.pipeline's FilterNode and BaseFilter are this). On its first frame it links its
 * program and looks up its uniforms; each frame it uploads them and hands the picture on. It
 * draws nothing (no GL surface here): the texture it hands on is the one it got. The library's
 * other renamings name its hooks otherwise; each name calls the next, so a filter overrides the
 * one its renaming knows: fetchUniformLocations, onInit, initShaderHandles (after linking, with
 * the program as programHandle and program); uploadUniforms, onPreDraw, passShaderValues (each
 * frame); release, onDestroy, destroy.
 */
public class BaseFilter extends TextureOutput {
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
    public int textureIn;
    public boolean dirty;
    public int allocatedWidth;
    public int allocatedHeight;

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

    /**
     * A frame comes in: onTextureReady, newTextureReady, onDraw (each renaming's name; each calls
     * the next), then receive runs it.
     */
    @Override
    public void onTextureReady(int textureId, TextureOutput source, boolean updateTimestamp) {
        newTextureReady(textureId, source, updateTimestamp);
    }

    public void newTextureReady(int textureId, glrender.engine.pipeline.output.TextureOutput source, boolean isBeginDraw) {
        onDraw(textureId, (RenderTarget) source, isBeginDraw);
    }

    public void onDraw(int textureId, RenderTarget source, boolean fbInUse) {
        receive(textureId, (TextureOutput) source, fbInUse);
    }

    public void receive(int textureId, TextureOutput source, boolean updateTimestamp) {
        if (updateTimestamp) {
            markAsDirty();
        }
        textureIn = textureId;
        setWidth(source.getWidth());
        setHeight(source.getHeight());
        onDrawFrame();
    }

    public void markAsDirty() {
        dirty = true;
    }

    /**
     * Links the program on the first frame, sizes the output to the frame, then draws it.
     */
    public void onDrawFrame() {
        if (programHandle == 0) {
            programHandle = GLES20.glCreateProgram();
            GLES20.glAttachShader(programHandle, compile(GLES20.GL_VERTEX_SHADER, getVertexShader()));
            GLES20.glAttachShader(programHandle, compile(GLES20.GL_FRAGMENT_SHADER, getFragmentShader()));
            GLES20.glLinkProgram(programHandle);
            program = programHandle;
            fetchUniformLocations();
        }
        if (getWidth() != allocatedWidth || getHeight() != allocatedHeight) {
            allocatedWidth = getWidth();
            allocatedHeight = getHeight();
            allocateTexture();
        }
        drawFrame();
    }

    public void allocateTexture() {
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, getWidth(), getHeight(), 0, GLES20.GL_RGBA,
                GLES20.GL_UNSIGNED_BYTE, null);
    }

    /**
     * Uploads the uniforms and hands the picture on (undrawn: no GL surface here).
     */
    public void drawFrame() {
        GLES20.glUseProgram(programHandle);
        uploadUniforms();
        boolean fresh = dirty;
        dirty = false;
        deliver(textureIn, fresh);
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
