package editor.render.gl.shader;

/**
 * Adds uShadows, uMidtones and uHighlights (rgb shifts) to a pixel by how dark, middle or light
 * its luminance is; the three weights add up to one.
 */
public final class ColorBalanceFilter extends ColorStepFilter {

    public ColorBalanceFilter() {
        super("ColorBalance", "uniform vec3 uShadows;\n" +
                "uniform vec3 uMidtones;\n" +
                "uniform vec3 uHighlights;\n" +
                "const mediump vec3 lumWeight = vec3(0.2125, 0.7154, 0.0721);\n",
                "    float lum = dot(color.rgb, lumWeight);\n" +
                "    float shadows = 1.0 - smoothstep(0.0, 0.5, lum);\n" +
                "    float highlights = smoothstep(0.5, 1.0, lum);\n" +
                "    color.rgb += (uShadows * shadows + uMidtones * (1.0 - shadows - highlights) + uHighlights * highlights) * color.a;\n");
    }
}
