package app.imaging.support.common;

/**
 * Fragment shaders of the image filters built on the filter graph (all read textureCoordinate and
 * inputImageTexture; a second picture, where there is one, is inputImageTexture2).
 */
public final class ShaderSources {
    public static final String HEADER = "precision mediump float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "const vec3 luminanceWeighting = vec3(0.2125, 0.7154, 0.0721);\n";

    /**
     * The frame (location 0) overlaid with the second picture (location 1), per channel.
     */
    public static String overlayShader() {
        return HEADER + "uniform sampler2D inputImageTexture2;\n"
                + "void main() {\n"
                + "    vec4 base = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    vec4 over = texture2D(inputImageTexture2, textureCoordinate);\n"
                + "    vec3 low = 2.0 * base.rgb * over.rgb;\n"
                + "    vec3 high = vec3(1.0) - 2.0 * (vec3(1.0) - base.rgb) * (vec3(1.0) - over.rgb);\n"
                + "    gl_FragColor = vec4(mix(low, high, step(0.5, base.rgb)), base.a);\n"
                + "}\n";
    }

    /**
     * Luminance against u_Threshold: variant 0 cuts hard to black or white, any other variant ramps
     * from black to white over 1 / u_Intensity above the threshold.
     */
    public static String thresholdShader(int variant) {
        String level = variant == 0 ? "step(u_Threshold, luminance)"
                : "clamp((luminance - u_Threshold) * u_Intensity, 0.0, 1.0)";
        return HEADER + "uniform float u_Intensity;\n"
                + "uniform float u_Threshold;\n"
                + "void main() {\n"
                + "    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    float luminance = dot(color.rgb, luminanceWeighting);\n"
                + "    gl_FragColor = vec4(vec3(" + level + "), color.a);\n"
                + "}\n";
    }

    /**
     * The threshold branch's last stage: its grey level, opaque.
     */
    public static String thresholdOutputShader() {
        return HEADER + "void main() {\n"
                + "    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    gl_FragColor = vec4(vec3(dot(color.rgb, luminanceWeighting)), 1.0);\n"
                + "}\n";
    }

    /**
     * Nine taps a step of u_Step apart (in texture coordinates) across and down, weighted 1-2-1.
     */
    public static String blurShader() {
        return HEADER + "uniform vec2 u_Step;\n"
                + "void main() {\n"
                + "    vec4 sum = vec4(0.0);\n"
                + "    for (int x = -1; x <= 1; x++) {\n"
                + "        for (int y = -1; y <= 1; y++) {\n"
                + "            float weight = (2.0 - abs(float(x))) * (2.0 - abs(float(y))) / 16.0;\n"
                + "            sum += texture2D(inputImageTexture, textureCoordinate + vec2(float(x), float(y)) * u_Step) * weight;\n"
                + "        }\n"
                + "    }\n"
                + "    gl_FragColor = sum;\n"
                + "}\n";
    }
}
