/*
 * Two-input filter that overlays a bitmap asset on the incoming frame. The bitmap is decoded once,
 * or taken from a shared cache, and uploaded as a GL texture on the first frame. It is then
 * supplied again with every frame. release deletes the texture and clears its id, so the next
 * frame uploads it again.
 */
package soldenor.soldenor.wsjsd.wsjsd.lfwoliwl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import photoeditor.effects.support.graphics.BitmapCache;
import photoeditor.effects.support.graphics.BitmapLoader;
import app.imaging.support.common.ShaderSources;

import glimage.engine.core.filter.MultiInputFilter;
import glimage.engine.core.helper.TextureUtils;
import glimage.engine.core.output.TextureOutput;

public class BitmapInput extends MultiInputFilter {
    public int textureId;
    public Bitmap bitmap;

    public BitmapInput(Context context, String filePath) {
        super(2);
        // These options are used only when the cache misses. inScaled off keeps the decoded size
        // free of density scaling, and RGB_565 drops alpha to store two bytes per pixel.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        bitmap = BitmapCache.getInstance().getBitmap(filePath);
        if (bitmap == null) {
            bitmap = BitmapLoader.loadBitmap(context, filePath, options);
            BitmapCache.getInstance().putBitmap(filePath, bitmap);
        }
    }

    @Override
    public void onTextureReady(int textureId, TextureOutput source, boolean updateTimestamp) {
        // The incoming source stays at location 0, the bitmap itself at location 1
        if (filterLocations.size() < 2 || !source.equals(filterLocations.get(0))) {
            clearFilterLocations();
            registerFilterLocation(source, 0);
            registerFilterLocation(this, 1);
        }
        if (this.textureId == 0) {
            this.textureId = TextureUtils.loadTexture(bitmap);
        }
        // Feeds the bitmap texture, tagged as coming from this filter, before the incoming frame.
        // The textureId parameter is the frame's texture, not the field.
        super.onTextureReady(this.textureId, this, updateTimestamp);
        super.onTextureReady(textureId, source, updateTimestamp);
    }

    @Override
    public String getFragmentShader() {
        return ShaderSources.overlayShader();
    }

    @Override
    public void release() {
        super.release();
        if (textureId != 0) {
            GLES20.glDeleteTextures(1, new int[] {textureId}, 0);
            textureId = 0;
        }
    }
}
