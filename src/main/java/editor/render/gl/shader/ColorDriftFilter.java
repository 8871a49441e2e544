/*
 * Produces a colour-fringing effect on one input texture. The red and blue channels are read from
 * coordinates scaled down and up around the texture origin, while green and alpha stay at the
 * pixel's own coordinate. The vertex stage and the uTexture0 and vTextureCoord0 names come from
 * OneInputFilter.
 */
package editor.render.gl.shader;

/**
 * Color drift: samples the red, green and blue channels at shifted coordinates.
 */
public final class ColorDriftFilter extends OneInputFilter {

    final public String filterClassName = ColorDriftFilter.class.getSimpleName();
    final public String filterName = "ColorDrift";
    /**
     * uFringingX and uFringingY are scaled by 0.05 into per-axis factors, so the shift grows with
     * distance from coordinate (0,0). With uFringingX 1.0, a pixel at x 0.8 takes red from x 0.76
     * and blue from x 0.84, while at x 0.0 all three channels line up. A value of 0 on both axes
     * reproduces the input.
     */
    final public String fragmentShader =
            "\n" +
            "            precision mediump float;\n" +
            "            \n" +
            "            varying highp vec2 vTextureCoord0;\n" +
            "\n" +
            "            uniform sampler2D uTexture0;\n" +
            "            uniform float uFringingX;\n" +
            "            uniform float uFringingY;\n" +
            "\n" +
            "            void main()\n" +
            "            {\n" +
            "                mediump float a = texture2D(uTexture0, vTextureCoord0).a;\n" +
            "\n" +
            "                vec2 dxy = vec2(uFringingX, uFringingY)*0.05;\n" +
            "                vec2 fxy[3];\n" +
            "\n" +
            "                fxy[0] = vec2(1.0) - dxy;\n" +
            "                fxy[1] = vec2(1.0);\n" +
            "                fxy[2] = vec2(1.0) + dxy;\n" +
            " \n" +
            "                mediump float r = texture2D(uTexture0, vTextureCoord0*fxy[0]).r;\n" +
            "                mediump float g = texture2D(uTexture0, vTextureCoord0*fxy[1]).g;\n" +
            "                mediump float b = texture2D(uTexture0, vTextureCoord0*fxy[2]).b;\n" +
            "                \n" +
            "                mediump vec4 finalColor = vec4(r, g, b, a);\n" +
            "\n" +
            "                gl_FragColor = finalColor;\n" +
            "            }\n" +
            "        ";

    public ColorDriftFilter() {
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
