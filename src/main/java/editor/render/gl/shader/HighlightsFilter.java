/*
 * Remaps the luminance of bright areas of one texture under control of uHighlights. The colour is
 * unpremultiplied, its luminance is pushed through a curve, and the channels are rescaled so their
 * luminance matches the new value before being premultiplied again. The vertex stage comes from
 * OneInputFilter.
 */
package editor.render.gl.shader;

/**
 * Highlights
 */
public final class HighlightsFilter extends OneInputFilter {

    final public String filterClassName = HighlightsFilter.class.getSimpleName();
    final public String filterName = "Highlights";
    /**
     * Pixels with alpha under 0.03 pass through, which avoids dividing by a near-zero alpha. With
     * shadows fixed at 0.0 the shadow term equals -0.76*luminance^2 and clamps to 0, so only the
     * highlight term moves luminance. With uHighlights 1.0 that term also clamps to 0 and the
     * pixel is unchanged. With uHighlights 0.0, a luminance of 0.9 gives a highlight of 0.136, so
     * rgb is scaled by 1.036/0.9 before the clamp to 0..alpha.
     */
    final public String fragmentShader =
            "\n" +
            "            precision mediump float;\n" +
            "\n" +
            "            varying highp vec2 vTextureCoord0;\n" +
            "            \n" +
            "            uniform sampler2D uTexture0;\n" +
            "            uniform lowp float uHighlights;\n" +
            "            \n" +
            "            const mediump vec3 luminanceWeighting = vec3(0.3, 0.3, 0.3);\n" +
            "            \n" +
            "            void main()\n" +
            "            {\n" +
            "                lowp vec4 source = texture2D(uTexture0, vTextureCoord0);\n" +
            "                if (0.03 > source.a) {\n" +
            "                    gl_FragColor = source;\n" +
            "                    return;\n" +
            "                }\n" +
            "                \n" +
            "                source.rgb /= source.a;\n" +
            "                source.rgb = clamp(source.rgb, vec3(0.0), vec3(1.0));\n" +
            "                mediump float luminance = dot(source.rgb, luminanceWeighting);\n" +
            "                mediump float shadows = 0.0;\n" +
            "                mediump float shadow = clamp((pow(luminance, 1.0/(shadows+1.0)) + (-0.76)*pow(luminance, 2.0/(shadows+1.0))) - luminance, 0.0, 1.0);\n" +
            "                mediump float highlight = -clamp((1.0 - (pow(1.0-luminance, 1.0/(2.0-uHighlights)) + (-0.8)*pow(1.0-luminance, 2.0/(2.0-uHighlights)))) - luminance, -1.0, 0.0);\n" +
            "                lowp vec3 result = luminance > 0.0 ? vec3(0.0, 0.0, 0.0) + ((luminance + shadow + highlight) - 0.0) * ((source.rgb - vec3(0.0, 0.0, 0.0))/(luminance - 0.0)) : source.rgb;\n" +
            "                result = clamp(result*source.a, vec3(0.0), vec3(source.a));\n" +
            "                            \n" +
            "                gl_FragColor = vec4(result.rgb, source.a);\n" +
            "            }\n" +
            "            ";

    public HighlightsFilter() {
        super();
    }

    @Override
    public String getLabel() {
        return filterName;
    }

    @Override
    public String getClassName() {
        return filterClassName;
    }

    @Override
    public String getFragmentSource() {
        return fragmentShader;
    }
}
