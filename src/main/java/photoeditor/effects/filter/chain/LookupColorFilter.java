/*
 * Applies a lookup-table image, loaded by path through BitmapCache and BitmapLoader, to the
 * incoming frame in a two-input shader that also takes saturation, contrast and brightness
 * uniforms. The bitmap becomes a GL texture on the first draw. onDraw keeps the incoming frame in
 * input slot 0 and this filter in slot 1, and onPreDraw uploads the three controls before each
 * draw. setParameter maps slider values to those controls, while the setters store raw shader
 * values.
 */
package photoeditor.effects.filter.chain;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import imaging.gl.pipeline.filter.BaseFilter;
import imaging.gl.pipeline.output.RenderTarget;
import imaging.gl.pipeline.util.TextureUtils;
import photoeditor.effects.filter.FilterKeys;
import photoeditor.effects.support.graphics.BitmapCache;
import photoeditor.effects.support.graphics.BitmapLoader;
import photoeditor.effects.support.graphics.ShaderSources;

public class LookupColorFilter extends BaseFilter  {

    public Bitmap bitmap;
    public int textureId;
    public float contrast = 1f;
    public float saturation = 1f;
    public float brightness = 0;

    public int saturationLocation;
    public int contrastLocation;
    public int brightnessLocation;

    public LookupColorFilter(Context context, String path) {
        super(2);
        // The cache is keyed only by path, so a bitmap already stored by another filter is reused
        // as it is. For example, one decoded as RGB_565 by LutFilter is used instead of this
        // ARGB_8888 request.
        bitmap = BitmapCache.getInstance().getBitmap(path);
        if(bitmap == null) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inScaled = false;
            opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
            bitmap = BitmapLoader.loadBitmap(context, path, opts);
            BitmapCache.getInstance().putBitmap(path, bitmap);
        }
    }

    @Override
    public void onPreDraw() {
        super.onPreDraw();
        GLES20.glUniform1f(saturationLocation,saturation);
        GLES20.glUniform1f(contrastLocation,contrast);
        GLES20.glUniform1f(brightnessLocation, brightness);
    }

    @Override
    public void onDraw(int textureId, RenderTarget renderTarget, boolean fbInUse) {
        // The inputs are rebuilt when fewer than two are set or the render target has changed.
        // Slot 1 always points back to this filter, which supplies the lookup texture.
        if(inputs.size() < 2 || !renderTarget.equals(inputs.get(0))) {
            clearInputs();
            setInput(renderTarget,0);
            setInput(this,1);
        }
        // The upload happens on the first draw, when a GL context is current, not in the
        // constructor. onDestroy resets textureId to 0, so a later draw would upload again.
        if(this.textureId == 0) {
            this.textureId = TextureUtils.loadTexture(bitmap);
        }
        // The lookup texture is submitted first, with this filter as its source, and the incoming
        // texture follows with its render target.
        super.onDraw(this.textureId,this,fbInUse);
        super.onDraw(textureId,renderTarget,fbInUse);
    }

    public void setParameter(String key, float value) {
        // Each key is checked separately, and unknown keys are ignored. Examples: brightness 5
        // gives 0.0 and 10 gives 0.3; saturation 10 gives 1.0; contrast 0 gives 0.5 and 10 gives
        // 2.0.
        if(key.equals(FilterKeys.brightnessKey)) {
            brightness = (value * 0.06f) - 0.3f;
        }
        if(key.equals(FilterKeys.saturationKey)) {
            saturation = value * 0.1f;
        }
        if(key.equals(FilterKeys.contrastKey)) {
            contrast = 0.5f + (value * 0.15f);
        }
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }

    public void setSaturation(float saturation) { this.saturation = saturation; }

    @Override
    public void onInit() {
        super.onInit();
        saturationLocation = GLES20.glGetUniformLocation(program,"u_Saturation");
        contrastLocation = GLES20.glGetUniformLocation(program,"u_Contrast");
        brightnessLocation = GLES20.glGetUniformLocation(program,"u_Brightness");
    }

    @Override
    public String getFragmentShader() {
        return ShaderSources.getLookupColorShader();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (textureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
            textureId = 0;
        }
    }
}
