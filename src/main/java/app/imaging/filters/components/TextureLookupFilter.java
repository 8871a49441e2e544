package app.imaging.filters.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import app.imaging.support.common.ShaderSources;
import glimage.engine.core.helper.TextureUtils;
import photoeditor.effects.filter.chain.ColorParamFilter;
import photoeditor.effects.support.graphics.BitmapCache;
import photoeditor.effects.support.graphics.BitmapLoader;

/**
 * Maps each colour through the lookup table stored at path (shared per path through the cache;
 * uploaded on the first frame, on unit 1), then applies the colour parameters.
 */
public class TextureLookupFilter extends ColorParamFilter {
    public final Bitmap table;
    public int tableTexture;
    public int tableLocation;

    public TextureLookupFilter(Context context, String path) {
        Bitmap cached = BitmapCache.getInstance().getBitmap(path);
        if (cached == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inScaled = false;
            cached = BitmapLoader.loadBitmap(context, path, options);
            BitmapCache.getInstance().putBitmap(path, cached);
        }
        table = cached;
    }

    @Override
    public void onInit() {
        super.onInit();
        tableLocation = GLES20.glGetUniformLocation(program, "inputImageTexture2");
    }

    @Override
    public void onPreDraw() {
        super.onPreDraw();
        if (tableTexture == 0) {
            tableTexture = TextureUtils.loadTexture(table);
        }
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, tableTexture);
        GLES20.glUniform1i(tableLocation, 1);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    }

    @Override
    public String getFragmentShader() {
        return ShaderSources.lookupShader();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (tableTexture != 0) {
            GLES20.glDeleteTextures(1, new int[] {tableTexture}, 0);
            tableTexture = 0;
        }
    }
}
