/*
 * Pairs each incoming texture with a cached bitmap in a two-input filter whose fragment shader
 * comes from ShaderSource.getScaledText(scale). The bitmap comes from BitmapCache and is loaded
 * with BitmapLoader.loadBitmap on a miss. The GPU texture is uploaded on the first frame, fed as
 * input 1 beside the source on input 0, and deleted in release.
 */
package app.scene.scaled;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import photoeditor.effects.support.graphics.BitmapLoader;
import photoeditor.effects.support.graphics.BitmapCache;
import app.media.bitmap.util.ShaderSource;

import imaging.core.gl.filter.MultiInputFilter;
import imaging.core.gl.output.TextureOutput;
import imaging.core.gl.texture.TextureUtils;

public class ScaledSprite extends MultiInputFilter {

    public int textureId;
    public Bitmap bitmap;
    public float scale;

    public ScaledSprite(Context ctx, String path, int scale) {
        super(2);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inScaled = false;
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        this.bitmap = BitmapCache.getInstance().getBitmap(path);
        if (bitmap == null) {
            this.bitmap = BitmapLoader.loadBitmap(ctx, path, opts);
            BitmapCache.getInstance().putBitmap(path, bitmap);
        }
        // The int scale is stored as a float for the shader text; ScaledSpriteGroup passes 4,
        // which gives getScaledText(4.0f).
        this.scale = (float) scale;
    }

    @Override
    public void newTextureReady(int w, TextureOutput srcNode, boolean newData) {
        // The incoming source takes input 0, the bitmap texture input 1
        if (inputFilters.size() < 2 || !srcNode.equals(inputFilters.get(0))) {
            clearInputLocations();
            registerInputLocation(srcNode, 0);
            registerInputLocation(this, 1);
        }
        // Upload the bitmap on first use
        if (textureId == 0)
            textureId = TextureUtils.loadTexture(bitmap);
        super.newTextureReady(textureId, this, newData);
        super.newTextureReady(w, srcNode, newData);
    }

    @Override
    public String getFragmentShader() {
        return ShaderSource.getScaledText(scale);
    }

    @Override
    public void release() {
        super.release();
        // A textureId of 0 means the bitmap is not uploaded, so resetting it after the delete lets
        // a later newTextureReady upload the bitmap again; the bitmap itself stays in the cache.
        if (textureId != 0) {
            int[] textures = new int[1];
            textures[0] = textureId;
            GLES20.glDeleteTextures(1, textures, 0);
            textureId = 0;
        }
    }
}
