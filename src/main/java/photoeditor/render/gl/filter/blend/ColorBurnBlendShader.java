/*
 * Supplies the fragment shader source for a color burn blend of two textures, along with a display
 * label and a name taken from the class. The constructor sets all three final fields once, and the
 * three overridden getters only return them, so an instance always hands out the same strings. In
 * the shader, uTexture0 is sampled as the bottom layer and uTexture1 as the top. A top alpha below
 * 0.003 returns the bottom unchanged; otherwise the burn result is mixed with the bottom by
 * uIntensity and clamped to 0..1.
 */
package photoeditor.render.gl.filter.blend;

import photoeditor.render.gl.filter.ShaderFilter;

public final class ColorBurnBlendShader extends ShaderFilter {

    public final String name;
    public final String label;
    public final String shaderSource;

    public ColorBurnBlendShader() {

        // Derived from the class itself, so renaming the class changes this value.
        this.name = ColorBurnBlendShader.class.getSimpleName();
        this.label = "ColorBurnBlend";
        // For each channel, temp is (1 − bottom) / top, clamped to 0..1, and the burned color is 1
        // − temp. That color is scaled by bottom.a, then the top is added where the bottom is
        // transparent and the bottom where the top is transparent. Alpha stays bottom.a. Example
        // with both alphas 1: bottom 0.5 and top 0.8 give temp 0.625 and blend 0.375, and
        // uIntensity 0.5 then yields 0.4375.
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
                "                                                \n" +
                "                    mediump vec3 whiteColor = vec3(1.0);\n" +
                "\n" +
                "                    vec4 blend;\n" +
                "                    vec3 temp = clamp((whiteColor - bottom.rgb) / top.rgb, vec3(0.0), vec3(1.0));\n" +
                "                    blend.rgb = (whiteColor - temp)*bottom.a + top.rgb * (1.0 - bottom.a) + bottom.rgb * (1.0 - top.a);\n" +
                "                    blend.a = bottom.a;\n" +
                "                    vec4 final = mix(bottom, blend, uIntensity);\n" +
                "                    final  = clamp(final, vec4(0.0), vec4(1.0));\n" +
                "                    \n" +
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
