package photoeditor.effects.support.graphics;

/**
 * Fragment shaders of the effect chains' colour nodes.
 */
public final class ShaderSources {
    /**
     * Colour parameters: brightness added, contrast around mid-grey, saturation from grey.
     */
    public static final String ADJUST = "uniform float u_Contrast;\n"
            + "uniform float u_Saturation;\n"
            + "uniform float u_Brightness;\n"
            + "vec3 adjust(vec3 color) {\n"
            + "    color = (color + vec3(u_Brightness) - vec3(0.5)) * u_Contrast + vec3(0.5);\n"
            + "    return clamp(mix(vec3(dot(color, luminanceWeighting)), color, u_Saturation), 0.0, 1.0);\n"
            + "}\n";

    /**
     * A colour's place in a 512x512 lookup table (inputImageTexture2) of 8x8 tiles of 64x64: blue
     * picks the tile (between the two nearest), red and green the place in it.
     */
    public static final String LOOKUP = "uniform sampler2D inputImageTexture2;\n"
            + "vec4 tile(vec3 color, float index) {\n"
            + "    vec2 quad = vec2(mod(index, 8.0), floor(index / 8.0));\n"
            + "    return texture2D(inputImageTexture2, (quad * 64.0 + 0.5 + color.rg * 63.0) / 512.0);\n"
            + "}\n"
            + "vec4 lookup(vec3 color) {\n"
            + "    float blue = color.b * 63.0;\n"
            + "    return mix(tile(color, floor(blue)), tile(color, ceil(blue)), fract(blue));\n"
            + "}\n";

    /**
     * The picture as it is.
     */
    public static String getPlainShader() {
        return body("", "color");
    }

    /**
     * The picture through the lookup table.
     */
    public static String getLutShader() {
        return body(LOOKUP, "vec4(lookup(color.rgb).rgb, color.a)");
    }

    /**
     * The picture mixed with its looked-up colour by strength percent (0 keeps it, 100 is the table's).
     */
    public static String getTextWithStrength(float strength) {
        return body(LOOKUP, "vec4(mix(color.rgb, lookup(color.rgb).rgb, " + strength / 100f + "), color.a)");
    }

    /**
     * As getTextWithStrength, the table's colours taken as an overlay over the picture's.
     */
    public static String getAltLutShader(float strength) {
        return body(LOOKUP + "vec3 overlay(vec3 base, vec3 over) {\n"
                + "    return mix(2.0 * base * over, vec3(1.0) - 2.0 * (vec3(1.0) - base) * (vec3(1.0) - over), step(0.5, base));\n"
                + "}\n", "vec4(mix(color.rgb, overlay(color.rgb, lookup(color.rgb).rgb), " + strength / 100f + "), color.a)");
    }

    /**
     * The picture through the lookup table, then the colour parameters.
     */
    public static String getLookupColorShader() {
        return body(ADJUST + LOOKUP, "vec4(adjust(lookup(color.rgb).rgb), color.a)");
    }

    /**
     * A shader over the picture: the common declarations, the given ones, then result as the colour.
     */
    public static String body(String declarations, String result) {
        return app.imaging.support.common.ShaderSources.HEADER + declarations + "void main() {\n"
                + "    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    gl_FragColor = " + result + ";\n"
                + "}\n";
    }

    public static String getColorParamShader() {
        return body(ADJUST, "vec4(adjust(color.rgb), color.a)");
    }
}
