package editor.render.gl.shader;

/**
 * Takes away (uDistance above 0) or adds (below 0) a white haze that grows by uSlope towards the
 * bottom of the picture.
 */
public final class HazeFilter extends ColorStepFilter {

    public HazeFilter() {
        super("Haze", "uniform mediump float uDistance;\n" +
                "uniform mediump float uSlope;\n",
                "    float d = vTextureCoord0.y * uSlope + uDistance;\n" +
                "    color.rgb = (color.rgb - d * color.a) / (1.0 - d);\n");
    }
}
