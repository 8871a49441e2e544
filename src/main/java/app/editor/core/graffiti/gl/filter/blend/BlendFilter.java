package app.editor.core.graffiti.gl.filter.blend;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import app.gpu.image.lib.core.filter.base.BitmapSource;
import jp.co.cyberagent.android.gpuimage.util.OpenGlUtils;

/**
 * A filter of two inputs: the image drawn, and a mask bitmap bound as the second texture
 * (inputImageTexture2, at the same texture coordinates) that the fragment shader blends with.
 */
public class BlendFilter extends BitmapSource {
    public static final String VERTEX_SHADER = "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main() {\n"
            + "    gl_Position = position;\n"
            + "    textureCoordinate = inputTextureCoordinate.xy;\n"
            + "}";

    public Bitmap maskBitmap;
    public int maskTexture = OpenGlUtils.NO_TEXTURE;
    public int maskLocation;
    private volatile boolean maskChanged;

    public BlendFilter(String fragmentShader) {
        super(VERTEX_SHADER, fragmentShader);
    }

    public void setMaskBitmap(Bitmap bitmap) {
        maskBitmap = bitmap;
        maskChanged = true;
    }

    @Override
    public void onInit() {
        super.onInit();
        maskLocation = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture2");
    }

    @Override
    public void onDrawArraysPre() {
        if (maskChanged) {
            maskChanged = false;
            if (maskTexture != OpenGlUtils.NO_TEXTURE) {
                GLES20.glDeleteTextures(1, new int[]{maskTexture}, 0);
                maskTexture = OpenGlUtils.NO_TEXTURE;
            }
        }
        if (maskTexture == OpenGlUtils.NO_TEXTURE && maskBitmap != null && !maskBitmap.isRecycled()) {
            maskTexture = OpenGlUtils.loadTexture(maskBitmap, OpenGlUtils.NO_TEXTURE, false);
        }
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, maskTexture);
        GLES20.glUniform1i(maskLocation, 3);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GLES20.glDeleteTextures(1, new int[]{maskTexture}, 0);
        maskTexture = OpenGlUtils.NO_TEXTURE;
    }
}
