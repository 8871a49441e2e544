/*
 * Shifts pixels of one texture sideways inside two stacked horizontal bands. Rows between uOffset0
 * and uOffset1 move one way, rows between uOffset1 and uOffset2 move back, and every other row is
 * untouched. uIntensity scales the shift, and the vertex stage comes from OneInputFilter.
 */
package editor.render.gl.shader;

/**
 * Glitch
 */
public final class GlitchFilter extends OneInputFilter {

    final public String filterClassName = GlitchFilter.class.getSimpleName();
    final public String filterName = "GlitchA";
    /**
     * In the first band smoothstep takes p from 0 to 1.5708, so sin(p)*(1+cos(p))*0.05 is 0 at
     * uOffset0 and 0.05 at uOffset1. The second band starts at -0.05 and returns to 0 at uOffset2,
     * so with uIntensity 2 rows just either side of uOffset1 shift by about +0.1 and -0.1. The mod
     * wraps x into 0..1, so those samples come from the opposite edge. Alpha is read unshifted,
     * and a band is empty unless its offsets increase.
     */
    final public String fragmentShader =
            "\n" +
            "            precision mediump float;\n" +
            "            \n" +
            "            varying highp vec2 vTextureCoord0;\n" +
            "\n" +
            "            uniform sampler2D uTexture0;\n" +
            "            uniform mediump float uOffset0;\n" +
            "            uniform mediump float uOffset1;\n" +
            "            uniform mediump float uOffset2;\n" +
            "            uniform mediump float uIntensity;\n" +
            "\n" +
            "            vec4 shake(vec2 tc) {\n" +
            "                if (uOffset0 <= tc.y && tc.y < uOffset1) {\n" +
            "                    float p = smoothstep(uOffset0, uOffset1, tc.y)*1.5708;\n" +
            "                    float dx = sin(p) * (1.0 + cos(p)) * 0.05;\n" +
            "                    tc.x += dx*uIntensity;\n" +
            "                    tc.x = mod(tc.x, 1.0);\n" +
            "                } else if (uOffset1 <= tc.y && tc.y < uOffset2) {\n" +
            "                    float p = (1.0-smoothstep(uOffset1, uOffset2, tc.y))*1.5708;\n" +
            "                    float dx = -sin(p) * (1.0 + cos(p)) * 0.05;\n" +
            "                    tc.x += dx*uIntensity;\n" +
            "                    tc.x = mod(tc.x, 1.0);\n" +
            "                }\n" +
            "                vec4 outputColor = texture2D(uTexture0, tc);\n" +
            "                outputColor.a = texture2D(uTexture0, vTextureCoord0).a;\n" +
            "                return outputColor;\n" +
            "            }\n" +
            "    \n" +
            "            void main()\n" +
            "            {\n" +
            "                gl_FragColor = shake(vTextureCoord0);\n" +
            "            }\n" +
            "        ";

    public GlitchFilter() {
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
