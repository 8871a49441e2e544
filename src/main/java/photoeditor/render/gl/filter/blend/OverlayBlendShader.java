/*
 * Supplies the fragment shader for an overlay blend, with a label and a class-derived name. In
 * this blend, each channel of the bottom layer decides between a multiply-like formula and a
 * screen-like one. The constructor sets the three final fields once, and the overridden getters
 * return them unchanged. The shader takes the bottom from uTexture0 and the top from uTexture1 and
 * returns the bottom when the top alpha is under 0.003. Otherwise it mixes the blend into the
 * bottom by uIntensity and clamps every component to 0..1.
 */
package photoeditor.render.gl.filter.blend;

import photoeditor.render.gl.filter.ShaderFilter;

public final class OverlayBlendShader extends ShaderFilter {

    public final String name;
    public final String label;
    public final String shaderSource;

    public OverlayBlendShader() {

        // getSimpleName ties this value to the class name, so a rename alters it.
        this.name = OverlayBlendShader.class.getSimpleName();
        this.label = "OverlayBlend";
        // The formulas match hard light, but the branch tests the bottom instead of the top. When
        // twice the bottom channel is below bottom.a, the result is 2·top·bottom; otherwise it is
        // top.a·bottom.a − 2·(bottom.a − bottom)·(top.a − top), plus top·(1 − bottom.a) and
        // bottom·(1 − top.a). Example with alphas 1 and top 0.6: bottom 0.3 gives 0.36, and bottom
        // 0.7 gives 1 − 2·0.3·0.4 = 0.76. A bottom channel at exactly half its alpha takes the
        // second branch, and alpha stays bottom.a.
        this.shaderSource = "\n" +
                "                precision mediump float;\n" +
                "                \n" +
                "                varying highp vec2 vTextureCoord0;\n" +
                "                varying highp vec2 vTextureCoord1;\n" +
                "    \n" +
                "                uniform sampler2D uTexture0;\n" +
                "                uniform sampler2D uTexture1;\n" +
                "     \n" +
                "                uniform float uIntensity;\n" +
                "     \n" +
                "                void main()\n" +
                "                {\n" +
                "                    mediump vec4 bottom = texture2D(uTexture0, vTextureCoord0);\n" +
                "                    mediump vec4 top = texture2D(uTexture1, vTextureCoord1);\n" +
                "                    \n" +
                "                    if (0.003 > top.a) {\n" +
                "                        gl_FragColor = bottom;\n" +
                "                        return;\n" +
                "                    }\n" +
                "                               \n" +
                "                    mediump float ra;\n" +
                "                    if (2.0 * bottom.r < bottom.a) {\n" +
                "                        ra = 2.0 * top.r * bottom.r + top.r * (1.0 - bottom.a) + bottom.r * (1.0 - top.a);\n" +
                "                    } else {\n" +
                "                        ra = top.a * bottom.a - 2.0 * (bottom.a - bottom.r) * (top.a - top.r) + top.r * (1.0 - bottom.a) + bottom.r * (1.0 - top.a);\n" +
                "                    }\n" +
                "         \n" +
                "                    mediump float ga;\n" +
                "                    if (2.0 * bottom.g < bottom.a) {\n" +
                "                        ga = 2.0 * top.g * bottom.g + top.g * (1.0 - bottom.a) + bottom.g * (1.0 - top.a);\n" +
                "                    } else {\n" +
                "                        ga = top.a * bottom.a - 2.0 * (bottom.a - bottom.g) * (top.a - top.g) + top.g * (1.0 - bottom.a) + bottom.g * (1.0 - top.a);\n" +
                "                    }\n" +
                "         \n" +
                "                    mediump float ba;\n" +
                "                    if (2.0 * bottom.b < bottom.a) {\n" +
                "                        ba = 2.0 * top.b * bottom.b + top.b * (1.0 - bottom.a) + bottom.b * (1.0 - top.a);\n" +
                "                    } else {\n" +
                "                        ba = top.a * bottom.a - 2.0 * (bottom.a - bottom.b) * (top.a - top.b) + top.b * (1.0 - bottom.a) + bottom.b * (1.0 - top.a);\n" +
                "                    }\n" +
                "         \n" +
                "                    vec4 blend = vec4(ra, ga, ba, bottom.a);\n" +
                "                    \n" +
                "                    vec4 final = mix(bottom, blend, uIntensity);\n" +
                "                    final  = clamp(final, vec4(0.0), vec4(1.0));\n" +
                "                            \n" +
                "                    gl_FragColor = final;\n" +
                "                }\n" +
                "                ";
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
