/*
 * Applies a lookup-table image to the incoming frame with the alternate lookup shader, whose
 * source ShaderSources builds from strength. The RGB_565 bitmap is shared through BitmapCache by
 * path, uploaded as a texture on the first draw, and deleted in onDestroy.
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

public class LutFilterAlt extends BaseFilter  {

    public Bitmap bitmap;
    public int textureId;
    public float strength;

    public LutFilterAlt(Context context, String path, int strength) {
        super(2);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inScaled = false;
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        bitmap = BitmapCache.getInstance().getBitmap(path);
        if(bitmap == null) {
            bitmap = BitmapLoader.loadBitmap(context, path, opts);
            BitmapCache.getInstance().putBitmap(path, bitmap);
        }
        // The integer strength is kept as a float and read when getFragmentShader requests the
        // alternate shader source.
        this.strength = strength;
    }

    @Override
    public void onDraw(int textureId, RenderTarget renderTarget, boolean fbInUse) {
        // Slot 0 tracks the incoming render target and slot 1 this filter. A changed target or a
        // short list triggers a rebuild.
        if(inputs.size() < 2 || !renderTarget.equals(inputs.get(0))) {
            clearInputs();
            setInput(renderTarget,0);
            setInput(this,1);
        }
        // The texture is created lazily while a GL context is current, and again after onDestroy
        // has zeroed textureId.
        if(this.textureId == 0) {
            this.textureId = TextureUtils.loadTexture(bitmap);
        }
        // This filter's lookup texture is passed before the incoming frame.
        super.onDraw(this.textureId,this,fbInUse);
        super.onDraw(textureId,renderTarget,fbInUse);
    }


    @Override
    public String getFragmentShader() {
        return ShaderSources.getAltLutShader(strength);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (textureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
            // Zeroing marks the texture as gone, so onDraw uploads again instead of binding a
            // deleted id.
            textureId = 0;
        }
    }
}
