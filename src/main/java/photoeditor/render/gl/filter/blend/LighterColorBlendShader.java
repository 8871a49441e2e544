/*
 * Provides the fragment shader for a lighter-color blend, together with a label and a
 * class-derived name. This blend takes the whole top color as one unit instead of choosing per
 * channel. The constructor sets all three fields once, and the three getters return them
 * unchanged. The shader samples the bottom from uTexture0 and the top from uTexture1 and keeps the
 * bottom when the top alpha is below 0.003. Otherwise it mixes the chosen color into the bottom by
 * uIntensity and clamps every component to 0..1.
 */
package photoeditor.render.gl.filter.blend;

import photoeditor.render.gl.filter.ShaderFilter;

public final class LighterColorBlendShader extends ShaderFilter {

    public final String name;
    public final String label;
    public final String shaderSource;

    public LighterColorBlendShader() {

        // getSimpleName ties this value to the class name, so a rename alters it.
        this.name = LighterColorBlendShader.class.getSimpleName();
        this.label = "LighterColorBlend";
        // Luminance uses the Rec. 709 weights, and alpha plays no part in the comparison. The
        // top's rgb is taken only when the top's luminance is strictly greater, and a tie keeps
        // the bottom. Alpha always stays bottom.a. Example: a white bottom (1.0) and a mid grey
        // top (0.5) select the bottom.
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
                "                void main()\n" +
                "                {\n" +
                "                    lowp vec4 bottom = texture2D(uTexture0, vTextureCoord0);\n" +
                "                    lowp vec4 top = texture2D(uTexture1, vTextureCoord1);\n" +
                "                    \n" +
                "                    if (0.003 > top.a) {\n" +
                "                        gl_FragColor = bottom;\n" +
                "                        return;\n" +
                "                    }\n" +
                "                      \n" +
                "                    vec3 lum = vec3(0.2126, 0.7152, 0.0722);\n" +
                "                    vec4 blend = bottom;\n" +
                "                    if (dot(top.rgb, lum)>dot(bottom.rgb, lum)) {\n" +
                "                        blend.rgb = top.rgb;\n" +
                "                    }\n" +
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

    /**
     * Returns the source built in the constructor. Example with uIntensity 0.5: a 0.2 grey bottom
     * and a lighter 0.8 grey top give 0.5 in each channel, and with uIntensity 1 the top's 0.8 is
     * used outright.
     */
    @Override
    public String getShaderSource() {
        return this.shaderSource;
    }
}
