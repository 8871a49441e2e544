package editor.render.gl.shader;

/**
 * Levels: the input range uMinInput..uMaxInput is stretched to 0..1, bent by uGamma and laid on the
 * output range uMinOutput..uMaxOutput.
 */
public final class LevelsFilter extends ColorStepFilter {

    public LevelsFilter() {
        super("Levels", "uniform mediump float uMinInput;\n" +
                "uniform mediump float uMaxInput;\n" +
                "uniform mediump float uGamma;\n" +
                "uniform mediump float uMinOutput;\n" +
                "uniform mediump float uMaxOutput;\n",
                "    mediump vec3 level = clamp((color.rgb - uMinInput) / (uMaxInput - uMinInput), 0.0, 1.0);\n" +
                "    color.rgb = mix(vec3(uMinOutput), vec3(uMaxOutput), pow(level, vec3(1.0 / uGamma)));\n");
    }
}
