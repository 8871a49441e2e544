/*
 * Pairs each incoming texture with a fixed bitmap in a two-input filter drawn with the shader text
 * from ShaderSource.getText3. The bitmap comes from the shared BitmapManager cache and is loaded
 * and cached on a miss. It is uploaded to the GPU lazily in newTextureReady, and release deletes
 * it so that a later frame uploads it again.
 */
package app.media.filter.groups.sprite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import photoeditor.effects.support.graphics.BitmapLoader;
import app.media.bitmap.util.BitmapManager;
import app.media.bitmap.util.ShaderSource;

import imaging.core.gl.filter.MultiInputFilter;
import imaging.core.gl.output.TextureOutput;
import imaging.core.gl.texture.TextureUtils;

public class BitmapSprite extends MultiInputFilter {

    public int textureId;
    public Bitmap bitmap;

    public BitmapSprite(Context ctx, String path) {
        super(2);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inScaled = false;
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        // The options above are used only on a cache miss; a cached bitmap is reused with whatever
        // config it was loaded with.
        this.bitmap = BitmapManager.getInstance().getBitmap(path);
        if (bitmap == null) {
            this.bitmap = BitmapLoader.load(ctx, path, opts);
            BitmapManager.getInstance().putBitmap(path, bitmap);
        }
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
        // The bitmap texture is fed as if it came from this filter, matching the slot 1
        // registration, and then w is fed as srcNode's texture for slot 0.
        super.newTextureReady(textureId, this, newData);
        super.newTextureReady(w, srcNode, newData);
    }

    @Override
    public String getFragmentShader() {
        return ShaderSource.getText3();
    }

    @Override
    public void release() {
        super.release();
        if (textureId != 0) {
            int[] textures = new int[1];
            textures[0] = textureId;
            GLES20.glDeleteTextures(1, textures, 0);
            textureId = 0;
        }
    }
}
