/*
 * Fills every covered pixel with a flat colour from the uRed, uGreen, uBlue and uAlpha uniforms,
 * with no texture input. Positions come from the vertex shader inherited from NoInputFilter.
 */
package editor.render.gl.shader;

/**
 * ColorFilter
 */
public final class ColorFilter extends NoInputFilter {

    final public String filterClassName = ColorFilter.class.getSimpleName();
    final public String filterName = "Color";
    /**
     * Each component is clamped to 0..1, so uRed 1.4 with uAlpha -0.2 draws red 1.0 with alpha
     * 0.0. The colour is written as given, and no premultiplication by uAlpha is applied.
     */
    final public String fragmentShader =
            "\n" +
                "            precision mediump float;\n" +
                "\n" +
                "            uniform float uRed;\n" +
                "            uniform float uGreen;\n" +
                "            uniform float uBlue;\n" +
                "            uniform float uAlpha;\n" +
                "\n" +
                "            void main()\n" +
                "            {\n" +
                "                vec4 finalColor = vec4(uRed, uGreen, uBlue, uAlpha);\n" +
                "                finalColor = clamp(finalColor, vec4(0.0), vec4(1.0));\n" +
                "                \n" +
                "                gl_FragColor = finalColor;\n" +
                "            }\n" +
            "        ";

    public ColorFilter() {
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
