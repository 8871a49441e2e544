/*
 * Holds the fragment shader for a screen blend, along with a label and a class-derived name. The
 * constructor sets these once, and the getters return them unchanged. The shader samples the
 * bottom from uTexture0 and the top from uTexture1 and passes the bottom through when the top
 * alpha is below 0.003. Otherwise it mixes the screened color into the bottom by uIntensity and
 * clamps every component to 0..1.
 */
package photoeditor.render.gl.filter.blend;

import photoeditor.render.gl.filter.ShaderFilter;

public final class ScreenBlendShader extends ShaderFilter {

    public final String name;
    public final String label;
    public final String shaderSource;

    public ScreenBlendShader() {
        // Taken from the class via getSimpleName, so it follows a rename.
        this.name = ScreenBlendShader.class.getSimpleName();
        this.label = "ScreenBlend";
        // Screen is applied to all four components, alpha included, as 1 − (1 − top)·(1 − bottom).
        // For inputs in 0..1, no component of the blend is below either input. Example: 0.5 over
        // 0.5 gives 0.75, and a top alpha of 1 makes the blend alpha 1 whatever the bottom alpha
        // is.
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
                "                          \n" +
                "                    mediump vec4 whiteColor = vec4(1.0);\n" +
                "                    vec4 blend = whiteColor - ((whiteColor - top) * (whiteColor - bottom));\n" +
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
