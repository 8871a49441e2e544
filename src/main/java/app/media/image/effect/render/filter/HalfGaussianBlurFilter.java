/*
 * A GL filter program named "HalfGaussianBlur" that pairs a pass-through vertex shader with a
 * shared blur fragment shader. onInit looks up the uniform handles once the program exists, and
 * onInitialized then pushes the stored percent. onPreDraw uploads the blur switch, output size,
 * direction flag and blur size before every draw, so a change to those fields takes effect on the
 * next frame.
 */
package app.media.image.effect.render.filter;

import android.content.Context;
import android.opengl.GLES20;

import app.media.editor.render.effect.filter.gl.GlFilter;

//高斯模糊
public class HalfGaussianBlurFilter extends GlFilter {
    public int percentLocation;

    public float percent = 0.7f;

    public int needBlurLocation = -1;
    public int needBlur = -1;

    public int frameWidthLocation;

    public int frameHeightLocation;

    public int verticalBlurLocation = -1;
    public int verticalBlur = 0;

    public int blurSizeLocation = -1;
    public float blurSize = 1.0f;

    public HalfGaussianBlurFilter(Context context) {
        super("HalfGaussianBlur", vertexShaderSource(), ShaderSources.instance.getBlurFragmentShader());
    }

    public static  final  String vertexShaderSource(){
        // Copies the vertex position unchanged and hands the texture coordinate's xy on to the
        // fragment shader.
        return "attribute vec4 position;\n" +
                "attribute vec4 inputTextureCoordinate;\n" +
                " \n" +
                "varying vec2 textureCoordinate;\n" +
                " \n" +
                "void main()\n" +
                "{\n" +
                "    gl_Position = position;\n" +
                "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                "}";
    }

    @Override
    public void setPercent(float percent) {
        // Clamps to the range 0 to 1 before storing, so 1.4 becomes 1 and -0.2 becomes 0.
        if (percent > 1) {
            percent = 1;
        } else if (percent < 0) {
            percent = 0;
        }
        this.percent = percent;
        setFloat(percentLocation, this.percent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onInit() {
        super.onInit();
        // A uniform the shader lacks yields -1, and GL ignores uploads to location -1.
        percentLocation = GLES20.glGetUniformLocation(getProgram(), "uPercent");

        needBlurLocation = GLES20.glGetUniformLocation(getProgram(), "uNeedBlur");
        frameWidthLocation = GLES20.glGetUniformLocation(getProgram(), "uFrameWidth");
        frameHeightLocation = GLES20.glGetUniformLocation(getProgram(), "uFrameHeight");
        verticalBlurLocation = GLES20.glGetUniformLocation(getProgram(), "uIsVerticalBlur");
        blurSizeLocation = GLES20.glGetUniformLocation(getProgram(), "uBlurSize");
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
    }

    @Override
    public void onPreDraw() {
        GLES20.glUniform1i(needBlurLocation, needBlur);

        GLES20.glUniform1i(frameWidthLocation, outputWidth);
        GLES20.glUniform1i(frameHeightLocation, outputHeight);

        GLES20.glUniform1i(verticalBlurLocation, verticalBlur);

        GLES20.glUniform1f(blurSizeLocation, blurSize);
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // Sends the stored percent again now that its location is known, so a value set before
        // initialisation reaches the shader.
        setPercent(this.percent);
    }
}
