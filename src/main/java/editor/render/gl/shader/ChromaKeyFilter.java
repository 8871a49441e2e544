package editor.render.gl.shader;

/**
 * Keys out uKeyColor: a pixel whose chroma (Cb, Cr) lies within uThreshold of the key's turns
 * transparent; uSmoothing widens the edge over which it fades back in.
 */
public final class ChromaKeyFilter extends ColorStepFilter {

    public ChromaKeyFilter() {
        super("ChromaKey", "uniform vec3 uKeyColor;\n" +
                "uniform float uThreshold;\n" +
                "uniform float uSmoothing;\n",
                "    float keyCb = 0.5 + dot(uKeyColor, vec3(-0.1687, -0.3313, 0.5));\n" +
                "    float keyCr = 0.5 + dot(uKeyColor, vec3(0.5, -0.4187, -0.0813));\n" +
                "    float cb = 0.5 + dot(color.rgb, vec3(-0.1687, -0.3313, 0.5));\n" +
                "    float cr = 0.5 + dot(color.rgb, vec3(0.5, -0.4187, -0.0813));\n" +
                "    float alpha = smoothstep(uThreshold, uThreshold + uSmoothing, distance(vec2(cb, cr), vec2(keyCb, keyCr)));\n" +
                "    color *= alpha;\n");
    }
}
