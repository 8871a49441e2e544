/*
 * Pairs a GL texture name with its TextureInfo. A Texture either adopts an existing id or uploads
 * a bitmap into a newly generated texture, and release deletes the GL texture and zeroes the id.
 * The GL calls here need a current context on the calling thread.
 */
package app.graphics.engine.gl;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import imaging.core.util.geometry.Orientation;
import imaging.core.util.geometry.Size;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Texture {
    public int id;

    public TextureInfo info;
    public final int getId() {
        return id;
    }

    public final TextureInfo getInfo() {
        return info;
    }

    public Texture(int id, TextureInfo info) {
        Intrinsics.checkNotNullParameter(info, "info");
        this.id = id;
        this.info = info;
    }

    public Texture(Bitmap bitmap, Orientation orientation) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        Intrinsics.checkNotNullParameter(orientation, "orientation");
        id = uploadBitmap(bitmap, false);
        info = new TextureInfo(bitmap.getWidth(), bitmap.getHeight(), orientation);
    }

    public Texture(Bitmap bitmap, Orientation orientation, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // When bit 2 of the mask is set, the orientation falls back to UP.
        this(bitmap, (i & 2) != 0 ? Orientation.UP : orientation);
    }

    public final int uploadBitmap(Bitmap bitmap, boolean recycle) {
        int[] textureIds = new int[1];
        GLES20.glDeleteTextures(1, textureIds, 0);
        GLES20.glGenTextures(1, textureIds, 0);
        // The new texture stays bound to the active unit after this method returns.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[0]);

        // Nearest minification needs no mipmaps, so the single level uploaded below is complete.
        // Clamp-to-edge wrapping is what GLES 2.0 requires for non-power-of-two sizes.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, bitmap, 0);

        // With recycle set, the caller must not touch the bitmap again; its pixels already live in
        // the texture.
        if (recycle) {
            bitmap.recycle();
            System.gc();
        }
        return textureIds[0];
    }

    public final void release() {
        int i = this.id;
        if (i != 0) {
            int[] textureIds = new int[1];
            textureIds[0] = i;
            GLES20.glDeleteTextures(1, textureIds, 0);
            // Zeroing the id makes later calls do nothing, since 0 is GL's reserved no-texture
            // name.
            this.id = 0;
        }
    }

    public final Size getSize() {
        return info.toRect();
    }
}
