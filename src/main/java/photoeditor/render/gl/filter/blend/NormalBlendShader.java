/*
 * Holds the fragment shader for a normal blend, which lays the top layer over the bottom, plus a
 * label and a class-derived name. The constructor sets these once, and the getters return them
 * unchanged. The shader samples the bottom from uTexture0 and the top from uTexture1 and passes
 * the bottom through when the top alpha is below 0.003. Otherwise the composite is mixed into the
 * bottom by uIntensity and clamped.
 */
package photoeditor.render.gl.filter.blend;

import photoeditor.render.gl.filter.ShaderFilter;

public final class NormalBlendShader extends ShaderFilter {

    public final String name;
    public final String label;
    public final String shaderSource;

    public NormalBlendShader() {

        this.name = NormalBlendShader.class.getSimpleName();
        this.label = "NormalBlend";
        // Blend rgb is top + bottom·(1 − top.a), and blend alpha is top.a + bottom.a·(1 − top.a),
        // so here alpha changes as well. Example: a top rgb of 0.4 at alpha 0.5 over a bottom rgb
        // of 0.6 at alpha 1 gives rgb 0.7 and alpha 1.0.
        this.shaderSource = "\n" +
                "            precision mediump float;\n" +
                "                \n" +
                "            varying highp vec2 vTextureCoord0;\n" +
                "            varying highp vec2 vTextureCoord1;\n" +
                "    \n" +
                "            uniform sampler2D uTexture0;\n" +
                "            uniform sampler2D uTexture1;\n" +
                "    \n" +
                "            uniform float uIntensity;\n" +
                "    \n" +
                "            void main()\n" +
                "            {\n" +
                "                lowp vec4 bottom = texture2D(uTexture0, vTextureCoord0);\n" +
                "                lowp vec4 top = texture2D(uTexture1, vTextureCoord1);\n" +
                "    \n" +
                "                if (0.003 > top.a) {\n" +
                "                    gl_FragColor = bottom;\n" +
                "                    return;\n" +
                "                }\n" +
                "    \n" +
                "                vec4 blend;\n" +
                "                blend.rgb = top.rgb + bottom.rgb * (1.0 - top.a);\n" +
                "                blend.a = top.a + bottom.a * (1.0 - top.a);\n" +
                "    \n" +
                "                vec4 final = mix(bottom, blend, uIntensity);\n" +
                "                final  = clamp(final, vec4(0.0), vec4(1.0));\n" +
                "    \n" +
                "                gl_FragColor = final;\n" +
                "            }\n" +
                "            ";
    }

    @Override
    public String getLabel() {
        return this.label;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getShaderSource() {
        return this.shaderSource;
    }
}
