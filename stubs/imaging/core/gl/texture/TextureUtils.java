package imaging.core.gl.texture;

import android.graphics.Bitmap;

/**
 * Stand-in for the filter-graph library's texture helper under this renaming (glimage's).
 */
public final class TextureUtils {
    public static int loadTexture(Bitmap bitmap) {
        return glimage.engine.core.helper.TextureUtils.loadTexture(bitmap);
    }
}
