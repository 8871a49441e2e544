/*
 * Applies a lookup-table image to the incoming frame using a fragment shader whose source is
 * generated from strength. The bitmap comes from BitmapCache or, on a miss, is decoded as RGB_565
 * by BitmapLoader and cached under its path. It becomes a GL texture on the first draw, and
 * onDestroy deletes that texture.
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

public class LutFilter extends BaseFilter  {

    public Bitmap bitmap;
    public int textureId;
    public float strength;

    public LutFilter(Context context, String path, int strength) {
        super(2);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inScaled = false;
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        bitmap = BitmapCache.getInstance().getBitmap(path);
        if(bitmap == null) {
            bitmap = BitmapLoader.loadBitmap(context, path, opts);
            BitmapCache.getInstance().putBitmap(path, bitmap);
        }
        // The integer strength is kept as a float and read when getFragmentShader builds the
        // shader source.
        this.strength = strength;
    }

    @Override
    public void onDraw(int textureId, RenderTarget renderTarget, boolean fbInUse) {
        // Slot 0 holds the incoming render target and slot 1 this filter. The list is rebuilt when
        // either is missing or the target changes.
        if(inputs.size() < 2 || !renderTarget.equals(inputs.get(0))) {
            clearInputs();
            setInput(renderTarget,0);
            setInput(this,1);
        }
        // Uploading here rather than in the constructor needs a current GL context, which a draw
        // call has.
        if(this.textureId == 0) {
            this.textureId = TextureUtils.loadTexture(bitmap);
        }
        // The lookup texture goes in first with this filter as source, followed by the incoming
        // frame.
        super.onDraw(this.textureId,this,fbInUse);
        super.onDraw(textureId,renderTarget,fbInUse);
    }


    @Override
    public String getFragmentShader() {
        return ShaderSources.getTextWithStrength(strength);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (textureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
            // Resetting to 0 lets a later draw upload the bitmap again.
            textureId = 0;
        }
    }
}
