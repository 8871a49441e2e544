/*
 * Creates, fills and deletes GL textures through the shared INSTANCE. createTexture2D and
 * createTexture3D make a texture with nearest minification, linear magnification and edge clamping
 * on every axis, and leave no texture bound. updateTexture uploads a Bitmap into a 2D texture, and
 * updateTextureBySize allocates empty 2D storage; both leave the texture bound unless told
 * otherwise. Each step in the create methods is followed by an error check tagged with a marker
 * number, so a debug log shows which step failed.
 */
package app.editor.gl.utils.gles;

import android.graphics.Bitmap;
import android.opengl.GLES31;
import android.opengl.GLUtils;
import android.util.Log;

public final class TextureUtils {
    public static final TextureUtils INSTANCE = new TextureUtils();
    public static final boolean DEBUG = false;

    public final void deleteTexture(int texture) {
        GLES31.glDeleteTextures(1, new int[]{texture}, 0);
    }

    /**
     * Default-argument helper: mask bit 4 sets unbind to false, which leaves the texture bound
     * after upload; marker is ignored.
     */
    public static void updateTexture$default(TextureUtils textureUtils, int texture, Bitmap bitmap, boolean unbind, int mask, Object marker) {
        if ((mask & 4) != 0) {
            unbind = false;
        }
        textureUtils.updateTexture(texture, bitmap, unbind);
    }

    /**
     * A null or recycled bitmap makes this a no-op, so the texture keeps its old contents and
     * nothing is bound.
     */
    public final void updateTexture(int texture, Bitmap bitmap, boolean unbind) {
        if (bitmap == null || bitmap.isRecycled()) {
            if (DEBUG) {
                Log.e("shiyang", "shiyang updateTexture bitmap is null");
                return;
            }
            return;
        }
        GLES31.glBindTexture(GLES31.GL_TEXTURE_2D, texture);
        // Uploads to mip level 0 with border 0, taking format and size from the bitmap and
        // replacing any earlier storage.
        GLUtils.texImage2D(GLES31.GL_TEXTURE_2D, 0, bitmap, 0);
        if (unbind) {
            GLES31.glBindTexture(GLES31.GL_TEXTURE_2D, 0);
        }
    }

    /**
     * Returns the new texture id. Because the minification filter uses no mipmaps, the texture can
     * be sampled once level 0 is filled, for example by updateTexture.
     */
    public final int createTexture2D() {
        int[] ids = new int[1];
        GLES31.glGenTextures(1, ids, 0);
        GlDebug.INSTANCE.checkGlErrorMarker(111);
        GLES31.glBindTexture(GLES31.GL_TEXTURE_2D, ids[0]);
        GlDebug.INSTANCE.checkGlErrorMarker(222);
        // The integer GL constants are passed through the float variant of glTexParameter here,
        // unlike the 3D version.
        GLES31.glTexParameterf(GLES31.GL_TEXTURE_2D, GLES31.GL_TEXTURE_MIN_FILTER, GLES31.GL_NEAREST);
        GlDebug.INSTANCE.checkGlErrorMarker(333);
        GLES31.glTexParameterf(GLES31.GL_TEXTURE_2D, GLES31.GL_TEXTURE_MAG_FILTER, GLES31.GL_LINEAR);
        GlDebug.INSTANCE.checkGlErrorMarker(444);
        GLES31.glTexParameterf(GLES31.GL_TEXTURE_2D, GLES31.GL_TEXTURE_WRAP_S, GLES31.GL_CLAMP_TO_EDGE);
        GlDebug.INSTANCE.checkGlErrorMarker(555);
        GLES31.glTexParameterf(GLES31.GL_TEXTURE_2D, GLES31.GL_TEXTURE_WRAP_T, GLES31.GL_CLAMP_TO_EDGE);
        GlDebug.INSTANCE.checkGlErrorMarker(666);
        GLES31.glBindTexture(GLES31.GL_TEXTURE_2D, 0);
        GlDebug.INSTANCE.checkGlErrorMarker(888);
        return ids[0];
    }

    /**
     * Same setup as createTexture2D on the 3D target, plus clamping on the R axis, which is
     * checked under marker 777.
     */
    public final int createTexture3D() {
        int[] ids = new int[1];
        GLES31.glGenTextures(1, ids, 0);
        GlDebug.INSTANCE.checkGlErrorMarker(111);
        GLES31.glBindTexture(GLES31.GL_TEXTURE_3D, ids[0]);
        GlDebug.INSTANCE.checkGlErrorMarker(222);
        GLES31.glTexParameteri(GLES31.GL_TEXTURE_3D, GLES31.GL_TEXTURE_MIN_FILTER, GLES31.GL_NEAREST);
        GlDebug.INSTANCE.checkGlErrorMarker(333);
        GLES31.glTexParameteri(GLES31.GL_TEXTURE_3D, GLES31.GL_TEXTURE_MAG_FILTER, GLES31.GL_LINEAR);
        GlDebug.INSTANCE.checkGlErrorMarker(444);
        GLES31.glTexParameteri(GLES31.GL_TEXTURE_3D, GLES31.GL_TEXTURE_WRAP_S, GLES31.GL_CLAMP_TO_EDGE);
        GlDebug.INSTANCE.checkGlErrorMarker(555);
        GLES31.glTexParameteri(GLES31.GL_TEXTURE_3D, GLES31.GL_TEXTURE_WRAP_T, GLES31.GL_CLAMP_TO_EDGE);
        GlDebug.INSTANCE.checkGlErrorMarker(666);
        GLES31.glTexParameteri(GLES31.GL_TEXTURE_3D, GLES31.GL_TEXTURE_WRAP_R, GLES31.GL_CLAMP_TO_EDGE);
        GlDebug.INSTANCE.checkGlErrorMarker(777);
        GLES31.glBindTexture(GLES31.GL_TEXTURE_3D, 0);
        GlDebug.INSTANCE.checkGlErrorMarker(888);
        return ids[0];
    }

    /**
     * Allocates width by height storage with no pixel data, using format as both internal and
     * external format with unsigned bytes per channel. A negative id is ignored, and the texture
     * is left bound.
     */
    public final void updateTextureBySize(int texture, int width, int height, int format) {
        if (texture < 0) {
            if (DEBUG) {
                Log.e("shiyang", "shiyang PUGLTextureUtils updateTextureBySize tex id < 0");
                return;
            }
            return;
        }
        GLES31.glBindTexture(GLES31.GL_TEXTURE_2D, texture);
        GLES31.glTexImage2D(GLES31.GL_TEXTURE_2D, 0, format, width, height, 0, format, GLES31.GL_UNSIGNED_BYTE, null);
    }
}
