/*
 * Grades an image against a lookup bitmap that is supplied as a second texture input, with
 * brightness, contrast and saturation uniforms. The constructor fetches the bitmap from a shared
 * cache keyed by path, and loads and caches it on a miss. initShaderHandles resolves the uniform
 * locations that passShaderValues later fills. newTextureReady uploads the bitmap once, then hands
 * both textures to the multi-input base, and destroy deletes the uploaded texture.
 */
package app.filter.effect.preset.color;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import photoeditor.effects.support.graphics.BitmapCache;
import photoeditor.effects.support.graphics.BitmapLoader;
import app.filter.common.util.ShaderSources;
import photoeditor.effects.filter.FilterKeys;
import gpu.image.core.filter.MultiInputFilter;
import gpu.image.core.source.TextureSource;
import gpu.image.core.util.TextureUtils;

public class ColorGradeFilter extends MultiInputFilter {
    public int contrastLocation;
    public float contrast = 1.0f;
    public int brightnessLocation;
    public float brightness = 0;
    public int saturationLocation;
    public float saturation = 1;
    public float strength;
    public Bitmap bitmap;
    public int textureId;

    public ColorGradeFilter(Context context,String path) {
        // Two inputs: the incoming image and the lookup bitmap.
        super(2);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        bitmap = BitmapCache.getInstance().getBitmap(path);
        // The decode options apply only on a cache miss; a hit reuses whatever bitmap another
        // instance stored for the same path.
        if(bitmap==null) {
            bitmap = BitmapLoader.loadBitmap(context, path, options);
            BitmapCache.getInstance().putBitmap(path,bitmap);
        }

    }

    @Override
    public void passShaderValues() {
        super.passShaderValues();
        GLES20.glUniform1f(saturationLocation, saturation);
        GLES20.glUniform1f(contrastLocation, contrast);
        GLES20.glUniform1f(brightnessLocation, brightness);
    }

    @Override
    public void newTextureReady(int inputTexture, TextureSource inputNode, boolean newData) {
        // The source image goes to slot 0 and the lookup bitmap (this filter) to slot 1
        if(filterLocations.size()<2 || !inputNode.equals(filterLocations.get(0))) {
            clearRegisteredFilterLocations();
            registerFilterLocation(inputNode,0);
            registerFilterLocation(this,1);
        }
        // Zero marks a texture that is not yet uploaded, both at the start and after destroy.
        if(textureId == 0) {
            textureId = TextureUtils.loadTexture(bitmap);
        }
        super.newTextureReady(textureId,this,newData);
        super.newTextureReady(inputTexture,inputNode,newData);

    }

    /**
     * Each key scales its value linearly, and 5 is neutral for all three: brightness 0.06*5-0.3 =
     * 0, saturation 0.2*5 = 1, contrast 5*0.1+0.5 = 1. Unknown keys are ignored.
     */
    public void setParameter(String paramKey, float value) {
        if (paramKey.equals(FilterKeys.brightnessKey)) {
            this.brightness = 0.06f * value - 0.3f;
        }
        if (paramKey.equals(FilterKeys.saturationKey)) {
            this.saturation = 0.2f * value;
        }
        if (paramKey.equals(FilterKeys.contrastKey)) {
            this.contrast = value * 0.1f + 0.5f;
        }
    }


    @Override
    public void initShaderHandles() {
        super.initShaderHandles();
        saturationLocation = GLES20.glGetUniformLocation(programHandle, "u_Saturation");
        contrastLocation = GLES20.glGetUniformLocation(programHandle, "u_Contrast");
        brightnessLocation = GLES20.glGetUniformLocation(programHandle, "u_Brightness");
    }

    @Override
    public String getFragmentShader() {

        return ShaderSources.colorGradeShader(strength);
    }

    @Override
    public void destroy() {
        super.destroy();
        if(textureId!=0) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
            textureId = 0;
        }
    }
}
