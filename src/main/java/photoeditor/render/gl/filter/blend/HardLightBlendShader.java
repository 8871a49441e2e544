/*
 * Supplies the fragment shader for a hard light blend, with a label and a class-derived name. In
 * this blend, each channel of the top layer decides between a multiply-like formula and a
 * screen-like one. The constructor sets the three final fields once, and the overridden getters
 * return them unchanged. The shader takes the bottom from uTexture0 and the top from uTexture1 and
 * returns the bottom when the top alpha is under 0.003. Otherwise it mixes the blend into the
 * bottom by uIntensity and clamps every component to 0..1.
 */
package photoeditor.render.gl.filter.blend;

import photoeditor.render.gl.filter.ShaderFilter;

public final class HardLightBlendShader extends ShaderFilter {

    public final String name;
    public final String label;
    public final String shaderSource;

    public HardLightBlendShader() {

        // Derived from the class, so renaming the class changes this value.
        this.name = HardLightBlendShader.class.getSimpleName();
        this.label = "HardLightBlend";
        // Red, green and blue are computed separately. When twice the top channel is below top.a,
        // the result is 2·top·bottom; otherwise it is top.a·bottom.a − 2·(bottom.a −
        // bottom)·(top.a − top). Both branches then add top·(1 − bottom.a) and bottom·(1 − top.a),
        // and a top channel at exactly half of top.a takes the second branch. Example with alphas
        // 1 and bottom 0.5: top 0.2 gives 0.2, and top 0.8 gives 1 − 2·0.5·0.2 = 0.8. Alpha stays
        // bottom.a.
        this.shaderSource = "\n" +
                "                precision mediump float;\n" +
                "                \n" +
                "                varying highp vec2 vTextureCoord0;\n" +
                "                varying highp vec2 vTextureCoord1;\n" +
                "    \n" +
                "                uniform sampler2D uTexture0;\n" +
                "                uniform sampler2D uTexture1;\n" +
                "    \n" +
                "                uniform float uIntensity;\n" +
                "    \n" +
                "    \n" +
                "                const highp vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +
                "    \n" +
                "                void main()\n" +
                "                {\n" +
                "                    mediump vec4 bottom = texture2D(uTexture0, vTextureCoord0);\n" +
                "                    mediump vec4 top = texture2D(uTexture1, vTextureCoord1);\n" +
                "                    \n" +
                "                    if (0.003 > top.a) {\n" +
                "                        gl_FragColor = bottom;\n" +
                "                        return;\n" +
                "                    }\n" +
                "                          \n" +
                "                    highp float ra;\n" +
                "                    if (2.0 * top.r < top.a) {\n" +
                "                        ra = 2.0 * top.r * bottom.r + top.r * (1.0 - bottom.a) + bottom.r * (1.0 - top.a);\n" +
                "                    } else {\n" +
                "                        ra = top.a * bottom.a - 2.0 * (bottom.a - bottom.r) * (top.a - top.r) + top.r * (1.0 - bottom.a) + bottom.r * (1.0 - top.a);\n" +
                "                    }\n" +
                "         \n" +
                "                    highp float ga;\n" +
                "                    if (2.0 * top.g < top.a) {\n" +
                "                        ga = 2.0 * top.g * bottom.g + top.g * (1.0 - bottom.a) + bottom.g * (1.0 - top.a);\n" +
                "                    } else {\n" +
                "                        ga = top.a * bottom.a - 2.0 * (bottom.a - bottom.g) * (top.a - top.g) + top.g * (1.0 - bottom.a) + bottom.g * (1.0 - top.a);\n" +
                "                    }\n" +
                "         \n" +
                "                    highp float ba;\n" +
                "                    if (2.0 * top.b < top.a) {\n" +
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
