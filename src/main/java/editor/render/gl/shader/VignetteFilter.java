package editor.render.gl.shader;

/**
 * Darkens towards uColor with the distance from uCenter: nothing within uStart, all of it from uEnd.
 */
public final class VignetteFilter extends ColorStepFilter {

    public VignetteFilter() {
        super("Vignette", "uniform highp vec2 uCenter;\n" +
                "uniform vec3 uColor;\n" +
                "uniform mediump float uStart;\n" +
                "uniform mediump float uEnd;\n",
                "    float amount = smoothstep(uStart, uEnd, distance(vTextureCoord0, uCenter));\n" +
                "    color.rgb = mix(color.rgb, uColor * color.a, amount);\n");
    }
}
