package app.media.bitmap.util;

import app.imaging.support.common.ShaderSources;

/**
 * Fragment shaders of the sprite filters (the frame and a picture, inputImageTexture2).
 */
public final class ShaderSource {
    /**
     * The frame overlaid with the picture tiled scale times across and down.
     */
    public static String getScaledText(float scale) {
        return ShaderSources.overlayShader().replace("texture2D(inputImageTexture2, textureCoordinate)",
                "texture2D(inputImageTexture2, fract(textureCoordinate * " + scale + "))");
    }
}
