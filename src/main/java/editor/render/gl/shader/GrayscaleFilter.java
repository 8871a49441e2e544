package editor.render.gl.shader;

/**
 * Replaces the colour by its luminance.
 */
public final class GrayscaleFilter extends ColorStepFilter {

    public GrayscaleFilter() {
        super("Grayscale", "const mediump vec3 lumWeight = vec3(0.2125, 0.7154, 0.0721);\n",
                "    color.rgb = vec3(dot(color.rgb, lumWeight));\n");
    }
}
