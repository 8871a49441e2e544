package photoeditor.effects.support.resources;

import photoeditor.effects.support.graphics.ShaderSources;

/**
 * Fragment shaders of the effect filters that take a picture from the app's files as their
 * second input (inputImageTexture2).
 */
public final class ShaderSource {
    public static final String SECOND = "uniform sampler2D inputImageTexture2;\n";

    /**
     * The frame overlaid with the picture, per channel.
     */
    public static String bitmapInputShader() {
        return app.imaging.support.common.ShaderSources.overlayShader();
    }

    /**
     * The picture over the frame, by its alpha and strength percent.
     */
    public static String textureBlendShader(float strength) {
        return ShaderSources.body(SECOND, "vec4(mix(color.rgb, texture2D(inputImageTexture2, textureCoordinate).rgb, "
                + "texture2D(inputImageTexture2, textureCoordinate).a * " + strength / 100f + "), color.a)");
    }
}
