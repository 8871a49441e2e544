package photoeditor.effects.support.resources;

import photoeditor.effects.support.graphics.ShaderSources;

/**
 * Fragment shaders of the effect filters that take a picture from the app's files as their
 * second input (inputImageTexture2).
 */
public final class ShaderSource {
    public static final String SECOND = "uniform sampler2D inputImageTexture2;\n";
    /** One texel of a 1024-wide frame, the smoothing's tap step. */
    public static final String TEXEL = "(1.0 / 1024.0)";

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

    /**
     * The frame as it is, read into the smoothing's render target.
     */
    public static String textureInputShader() {
        return ShaderSources.getPlainShader();
    }

    /**
     * Edge-preserving smoothing: 5x5 taps u_Sigma texels apart, each weighted down by its colour
     * distance from the centre.
     */
    public static String sigmaShader() {
        return ShaderSources.body("uniform float u_Sigma;\n" + "vec4 soften(vec4 color) {\n"
                + "    vec4 sum = color;\n" + "    float total = 1.0;\n"
                + "    for (int x = -2; x <= 2; x++) {\n" + "        for (int y = -2; y <= 2; y++) {\n"
                + "            vec4 tap = texture2D(inputImageTexture, textureCoordinate + vec2(float(x), float(y)) * u_Sigma * " + TEXEL + ");\n"
                + "            float weight = exp(-16.0 * dot(tap.rgb - color.rgb, tap.rgb - color.rgb));\n"
                + "            sum += tap * weight;\n" + "            total += weight;\n" + "        }\n" + "    }\n"
                + "    return sum / total;\n" + "}\n", "soften(color)");
    }

    /**
     * The smoothed colour, with the strength of its luminance edges (the four neighbours' spread) as alpha.
     */
    public static String edgeShader() {
        return ShaderSources.body("float luma(vec2 offset) {\n"
                + "    return dot(texture2D(inputImageTexture, textureCoordinate + offset * " + TEXEL + ").rgb, luminanceWeighting);\n"
                + "}\n", "vec4(color.rgb, clamp(abs(luma(vec2(1.0, 0.0)) - luma(vec2(-1.0, 0.0))) + abs(luma(vec2(0.0, 1.0)) - luma(vec2(0.0, -1.0))), 0.0, 1.0))");
    }

    /**
     * The frame (location 0) and the smoothed colour (location 1) mixed: smoothed where there is no
     * edge, the frame as the edge strength times u_Sigma grows.
     */
    public static String sigmaBlendShader() {
        return ShaderSources.body(SECOND + "uniform float u_Sigma;\n", "vec4(mix(color.rgb, texture2D(inputImageTexture2, textureCoordinate).rgb, "
                + "clamp(1.0 - texture2D(inputImageTexture2, textureCoordinate).a * u_Sigma, 0.0, 1.0)), color.a)");
    }
}
