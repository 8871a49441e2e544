/*
 * Supplies the fragment shader for a pin light blend, together with a label and a class-derived
 * name. The constructor sets all three fields once, and the three getters return them unchanged.
 * The shader reads the bottom from uTexture0 and the top from uTexture1 and returns the bottom
 * when the top alpha is under 0.003. Otherwise it computes each channel by lightening or darkening
 * toward the top, mixes that into the bottom by uIntensity, and clamps to 0..1.
 */
package photoeditor.render.gl.filter.blend;

import photoeditor.render.gl.filter.ShaderFilter;

public final class PinLightBlendShader extends ShaderFilter {

    public final String name;
    public final String label;
    public final String shaderSource;

    public PinLightBlendShader() {
        // Derived from the class, so renaming the class changes this value.
        this.name = PinLightBlendShader.class.getSimpleName();
        this.label = "PinLightBlend";
        // For each channel, a top above half of top.a keeps the larger of bottom·top.a and
        // bottom.a·(2·top − top.a). A top at or below half keeps the smaller of bottom·top.a and
        // bottom.a·2·top. That value is clamped to 0..top.a before the (1 − alpha) terms are
        // added, and alpha stays bottom.a. Example with alphas 1: top 0.9 over bottom 0.3 gives
        // max(0.3, 0.8) = 0.8, and top 0.3 over bottom 0.5 gives min(0.5, 0.6) = 0.5.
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
                "                      \n" +
                "                    highp float r;\n" +
                "                    if (2.0*top.r > top.a) {\n" +
                "                        r = max(bottom.r*top.a, bottom.a*(2.0*top.r - top.a));\n" +
                "                    } else {\n" +
                "                        r = min(bottom.r*top.a, bottom.a*(2.0*top.r));\n" +
                "                    }\n" +
                "                    highp float g;\n" +
                "                    if (2.0*top.g > top.a) {\n" +
                "                        g = max(bottom.g*top.a, bottom.a*(2.0*top.g - top.a));\n" +
                "                    } else {\n" +
                "                        g = min(bottom.g*top.a, bottom.a*(2.0*top.g));\n" +
                "                    }\n" +
                "                    highp float b;\n" +
                "                    if (2.0*top.b > top.a) {\n" +
                "                        b = max(bottom.b*top.a, bottom.a*(2.0*top.b - top.a));\n" +
                "                    } else {\n" +
                "                        b = min(bottom.b*top.a, bottom.a*(2.0*top.b));\n" +
                "                    }\n" +
                "                    vec3 rgb = clamp(vec3(r,g,b), vec3(0.0), vec3(top.a)) + top.rgb * (1.0 - bottom.a) + bottom.rgb * (1.0 - top.a);\n" +
                "                    vec4 blend = vec4(rgb, bottom.a);\n" +
                "\n" +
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
