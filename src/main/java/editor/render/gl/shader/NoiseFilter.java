package editor.render.gl.shader;

/**
 * Adds grain: a pseudo-random value per texture coordinate, centred on zero, scaled by uIntensity.
 */
public final class NoiseFilter extends ColorStepFilter {

    public NoiseFilter() {
        super("Noise", "uniform mediump float uIntensity;\n",
                "    float noise = fract(sin(dot(vTextureCoord0, vec2(12.9898, 78.233))) * 43758.5453) - 0.5;\n" +
                "    color.rgb += noise * uIntensity * color.a;\n");
    }
}
