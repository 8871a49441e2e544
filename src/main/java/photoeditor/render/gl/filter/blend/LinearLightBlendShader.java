/*
 * Supplies the fragment shader for a linear light blend, along with a label and a class-derived
 * name. The constructor sets these three fields once, and the overridden getters return them
 * unchanged. The shader reads the bottom from uTexture0 and the top from uTexture1 and returns the
 * bottom as it is when the top alpha is under 0.003. Otherwise it builds the blended color, mixes
 * it into the bottom by uIntensity, and clamps the result to 0..1.
 */
package photoeditor.render.gl.filter.blend;

import photoeditor.render.gl.filter.ShaderFilter;

public final class LinearLightBlendShader extends ShaderFilter {

    public final String name;
    public final String label;
    public final String shaderSource;

    public LinearLightBlendShader() {
        // Taken from the class itself, so renaming the class changes this value.
        this.name = LinearLightBlendShader.class.getSimpleName();
        this.label = "LinearLightBlend";
        // For each channel, the blend is bottom + 2·top − top.a, clamped to 0..1. A top at half
        // its alpha therefore leaves the bottom unchanged, brighter tops add light and darker tops
        // subtract it. No (1 − alpha) terms are added, and alpha stays bottom.a. Example with
        // top.a 1 and bottom 0.5: top 0.8 gives 1.1, clamped to 1.0, and top 0.2 gives −0.1,
        // clamped to 0.0.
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
                "                                          \n" +
                "                    highp float r = bottom.r + 2.0*top.r - top.a;\n" +
                "                    highp float g = bottom.g + 2.0*top.g - top.a;\n" +
                "                    highp float b = bottom.b + 2.0*top.b - top.a;\n" +
                "\n" +
                "                    vec3 rgb = clamp(vec3(r,g,b), vec3(0.0), vec3(1.0));\n" +
                "\n" +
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
