/*
 * Feeds a fixed bitmap into a two-input shader next to the incoming frame, with the bitmap taken
 * from a shared cache or loaded on a miss. On each frame the inputs are re-registered if the
 * source has changed, the bitmap is uploaded once, and both textures are passed to the base in a
 * set order.
 */
package photoeditor.effects.filters.composite.chain;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import glrender.engine.pipeline.filter.MultiInputFilter;
import glrender.engine.pipeline.output.TextureOutput;
import glrender.engine.pipeline.util.TextureUtils;
import photoeditor.effects.support.graphics.BitmapCache;
import photoeditor.effects.support.graphics.BitmapLoader;
import photoeditor.effects.support.resources.ShaderSource;

public class BitmapInputFilter extends MultiInputFilter {
    public Bitmap bitmap;
    public int textureId;

    public BitmapInputFilter(Context context, String Text) {
        super(2);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        bitmap = BitmapCache.getInstance().getBitmap(Text);
        if (null == bitmap) {
            bitmap = BitmapLoader.loadBitmap(context, Text, options);
            BitmapCache.getInstance().putBitmap(Text, bitmap);
        }
    }

    @Override
    public void newTextureReady(int textureId, TextureOutput source, boolean isBeginDraw) {

        if (registeredInputs.size() < 2 || !source.equals(registeredInputs.get(0))) {
            clearRegisteredInputs();
            registerInput(source, 0);
            registerInput(this, 1);
        }
        if (this.textureId == 0) {
             this.textureId = TextureUtils.loadTexture(bitmap);
        }
        super.newTextureReady(this.textureId, this, isBeginDraw);
        // Uses the parameter, so the frame is delivered to slot 0 after the bitmap has been
        // delivered to slot 1.
        super.newTextureReady(textureId, source, isBeginDraw);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (textureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
            textureId = 0;
        }
    }

    @Override
    public String getFragmentShader() {
        return ShaderSource.bitmapInputShader();
    }
}
