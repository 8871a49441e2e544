/*
 * Blends the incoming frame with a named bitmap, at a strength fixed when the shader source is
 * built. The constructor takes the bitmap from a shared cache, loading and caching it on a miss.
 * Each frame re-registers the inputs if the upstream source has changed, uploads the bitmap as a
 * texture the first time, and then forwards the bitmap texture followed by the frame to the
 * multi-input base.
 */
package photoeditor.effects.filter.chain;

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

public class TextureBlendFilter extends MultiInputFilter {

    public int textureId;
    public Bitmap bitmap;
    public float strength;

    public TextureBlendFilter(Context context, String Text, int strength) {
        super(2);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // Because the cache is shared by name, the decode options apply only when this filter is
        // the first to load that name.
        bitmap = BitmapCache.getInstance().getBitmap(Text);
        if (null == bitmap) {
            bitmap = BitmapLoader.loadBitmap(context, Text, options);
            BitmapCache.getInstance().putBitmap(Text, bitmap);
        }
        // Read only in getFragmentShader, so changing it after the program is built has no effect
        // on the shader.
        this.strength = (float) strength;
    }

    @Override
    public void newTextureReady(int index, TextureOutput source, boolean isBeginDraw) {
        // Input 0 is the incoming frame, input 1 is this filter's own bitmap texture.
        if (registeredInputs.size() < 2 || !source.equals(registeredInputs.get(0))) {
            clearRegisteredInputs();
            registerInput(source, 0);
            registerInput(this, 1);
        }
        // The upload is deferred to the first frame, on the render path, rather than done in the
        // constructor; 0 means no texture exists yet.
        if (textureId == 0) {
            textureId = TextureUtils.loadTexture(bitmap);
        }
        super.newTextureReady(textureId, this, isBeginDraw);
        super.newTextureReady(index, source, isBeginDraw);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (textureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
            // Resetting to 0 makes a later frame upload the bitmap again instead of reusing a
            // deleted id.
            textureId = 0;
        }
    }

    @Override
    public String getFragmentShader() {
        return ShaderSource.textureBlendShader(strength);
    }


}
