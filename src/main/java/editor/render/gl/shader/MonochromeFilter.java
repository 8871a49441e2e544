package editor.render.gl.shader;

/**
 * Tints the picture's luminance with uColor, mixed with the original by uIntensity.
 */
public final class MonochromeFilter extends ColorStepFilter {

    public MonochromeFilter() {
        super("Monochrome", "uniform vec3 uColor;\n" +
                "uniform mediump float uIntensity;\n" +
                "const mediump vec3 lumWeight = vec3(0.2125, 0.7154, 0.0721);\n",
                "    color.rgb = mix(color.rgb, dot(color.rgb, lumWeight) * uColor, uIntensity);\n");
    }
}
