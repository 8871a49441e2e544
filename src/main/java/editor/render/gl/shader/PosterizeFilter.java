package editor.render.gl.shader;

/**
 * Rounds each colour channel to one of uLevels steps.
 */
public final class PosterizeFilter extends ColorStepFilter {

    public PosterizeFilter() {
        super("Posterize", "uniform mediump float uLevels;\n",
                "    color.rgb = floor(color.rgb * uLevels + 0.5) / uLevels;\n");
    }
}
