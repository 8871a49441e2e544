/*
 * Holds the fragment shader for a darken blend, plus a label and a class-derived name. The
 * constructor sets these once, and the three getters return them unchanged. The shader reads the
 * bottom from uTexture0 and the top from uTexture1 and passes the bottom through when the top
 * alpha is under 0.003. Otherwise it mixes the darkened color into the bottom by uIntensity and
 * clamps every component to 0..1.
 */
package photoeditor.render.gl.filter.blend;

import photoeditor.render.gl.filter.ShaderFilter;

public final class DarkenBlendShader extends ShaderFilter {

    public final String name;
    public final String label;
    public final String shaderSource;

    public DarkenBlendShader() {
        // getSimpleName ties this value to the class name, so a rename alters it.
        this.name = DarkenBlendShader.class.getSimpleName();
        this.label = "DarkenBlend";
        // For each channel, the darker color is chosen after each side is weighted by the other's
        // alpha. Then the top is added where the bottom is transparent and the bottom where the
        // top is transparent, and alpha stays bottom.a. Example with both alphas 1: bottom 0.6 and
        // top 0.3 give 0.3, and uIntensity 0 returns the bottom's 0.6.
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
                "                    lowp vec4 bottom = texture2D(uTexture0, vTextureCoord0);\n" +
                "                    lowp vec4 top = texture2D(uTexture1, vTextureCoord1);\n" +
                "        \n" +
                "                    if (0.003 > top.a) {\n" +
                "                        gl_FragColor = bottom;\n" +
                "                        return;\n" +
                "                    }\n" +
                "                            \n" +
                "                    vec4 blend = vec4(min(top.rgb * bottom.a, bottom.rgb * top.a) + top.rgb * (1.0 - bottom.a) + bottom.rgb * (1.0 - top.a), bottom.a);\n" +
                "                \n" +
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
