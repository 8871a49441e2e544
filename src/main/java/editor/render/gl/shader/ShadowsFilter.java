/*
 * Lifts the dark areas of one texture under control of uShadows. The colour is unpremultiplied,
 * its luminance is raised by a curve, and the channels are rescaled to the new luminance and
 * premultiplied again. The vertex stage comes from OneInputFilter.
 */
package editor.render.gl.shader;

/**
 * Shadows
 */
public final class ShadowsFilter extends OneInputFilter {

    final public String filterClassName = ShadowsFilter.class.getSimpleName();
    final public String filterName = "Shadows";
    /**
     * Pixels with alpha under 0.03 pass through, which avoids dividing by a near-zero alpha. With
     * highlights fixed at 1.0 the highlight term works out to 0.8*(1-luminance)^2, which the clamp
     * to -1..0 turns into 0, so only the shadow term acts. uShadows 0.0 makes that term
     * -0.76*luminance^2, clamped to 0, leaving the pixel unchanged. uShadows 1.0 with luminance
     * 0.25 gives 0.5-0.19-0.25 = 0.06, so rgb is scaled by 0.31/0.25. Zero luminance yields black.
     */
    final public String fragmentShader =
            "\n" +
            "            precision mediump float;\n" +
            "\n" +
            "            varying highp vec2 vTextureCoord0;\n" +
            "            \n" +
            "            uniform sampler2D uTexture0;\n" +
            "            uniform lowp float uShadows;\n" +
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
            "                mediump float highlights = 1.0;\n" +
            "                mediump float shadow = clamp((pow(luminance, 1.0/(uShadows+1.0)) + (-0.76)*pow(luminance, 2.0/(uShadows+1.0))) - luminance, 0.0, 1.0);\n" +
            "                mediump float highlight = clamp((1.0 - (pow(1.0-luminance, 1.0/(2.0-highlights)) + (-0.8)*pow(1.0-luminance, 2.0/(2.0-highlights)))) - luminance, -1.0, 0.0);\n" +
            "                lowp vec3 result = luminance > 0.0 ? vec3(0.0, 0.0, 0.0) + ((luminance + shadow + highlight) - 0.0) * ((source.rgb - vec3(0.0, 0.0, 0.0))/(luminance - 0.0)) : vec3(0.0, 0.0, 0.0);\n" +
            "                result = clamp(result*source.a, vec3(0.0), vec3(source.a));\n" +
            "                        \n" +
            "                gl_FragColor = vec4(result.rgb, source.a);\n" +
            "            }\n" +
            "            ";

    public ShadowsFilter() {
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
