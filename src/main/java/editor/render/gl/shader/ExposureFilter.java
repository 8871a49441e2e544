package editor.render.gl.shader;

/**
 * Exposure in stops: the colour is scaled by two to the power uExposure, so 1 doubles it.
 */
public final class ExposureFilter extends ColorStepFilter {

    public ExposureFilter() {
        super("Exposure", "uniform mediump float uExposure;\n",
                "    color.rgb *= pow(2.0, uExposure);\n");
    }
}
