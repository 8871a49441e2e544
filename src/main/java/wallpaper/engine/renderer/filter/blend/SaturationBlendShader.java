package wallpaper.engine.renderer.filter.blend;

/**
 * Saturation blend: the bottom's hue and luminosity with the top's saturation.
 */
public final class SaturationBlendShader extends BlendModeShader {

    public SaturationBlendShader() {
        super("SaturationBlend",
                "float lum(vec3 c) { return dot(c, vec3(0.3, 0.59, 0.11)); }\n" +
                "float sat(vec3 c) { return max(max(c.r, c.g), c.b) - min(min(c.r, c.g), c.b); }\n" +
                "vec3 setSat(vec3 c, float s) {\n" +
                "    float lo = min(min(c.r, c.g), c.b);\n" +
                "    float hi = max(max(c.r, c.g), c.b);\n" +
                "    return hi > lo ? (c - lo) * s / (hi - lo) : vec3(0.0);\n" +
                "}\n" +
                "vec3 setLum(vec3 c, float l) {\n" +
                "    c += l - lum(c);\n" +
                "    float m = lum(c);\n" +
                "    float lo = min(min(c.r, c.g), c.b);\n" +
                "    float hi = max(max(c.r, c.g), c.b);\n" +
                "    if (lo < 0.0) c = m + (c - m) * m / (m - lo);\n" +
                "    if (hi > 1.0) c = m + (c - m) * (1.0 - m) / (hi - m);\n" +
                "    return c;\n" +
                "}\n",
                "setLum(setSat(bottom.rgb, sat(top.rgb)), lum(bottom.rgb))");
    }
}
