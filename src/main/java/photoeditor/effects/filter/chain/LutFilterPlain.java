/*
 * Applies a lookup-table image to the incoming frame with a fixed lookup shader that takes no
 * parameters. The RGB_565 bitmap is fetched from BitmapCache or loaded and cached by path,
 * uploaded as a GL texture on the first draw, and released in onDestroy.
 */
package photoeditor.effects.filter.chain;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import imaging.gl.pipeline.filter.BaseFilter;
import imaging.gl.pipeline.output.RenderTarget;
import imaging.gl.pipeline.util.TextureUtils;
import photoeditor.effects.support.graphics.BitmapCache;
import photoeditor.effects.support.graphics.BitmapLoader;
import photoeditor.effects.support.graphics.ShaderSources;

public class LutFilterPlain extends BaseFilter  {

    public Bitmap bitmap;
    public int textureId;

    public LutFilterPlain(Context context, String path, int intensity) {
        super(2);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inScaled = false;
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        // A cached bitmap for the same path is reused whatever config it was decoded with.
        bitmap = BitmapCache.getInstance().getBitmap(path);
        if(bitmap == null) {
            bitmap = BitmapLoader.loadBitmap(context, path, opts);
            BitmapCache.getInstance().putBitmap(path, bitmap);
        }
    }

    @Override
    public void onDraw(int textureId, RenderTarget renderTarget, boolean fbInUse) {
        // Input slot 0 follows the incoming render target and slot 1 is this filter, rebuilt when
        // missing or when the target changes.
        if(inputs.size() < 2 || !renderTarget.equals(inputs.get(0))) {
            clearInputs();
            setInput(renderTarget,0);
            setInput(this,1);
        }
        // The upload waits for the first draw, when a GL context is current.
        if(this.textureId == 0) {
            this.textureId = TextureUtils.loadTexture(bitmap);
        }
        // The lookup texture is submitted before the incoming frame.
        super.onDraw(this.textureId,this,fbInUse);
        super.onDraw(textureId,renderTarget,fbInUse);
    }


    @Override
    public String getFragmentShader() {
        return ShaderSources.getLutShader();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (textureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
            // Resetting lets a later draw recreate the texture from the bitmap.
            textureId = 0;
        }
    }
}
