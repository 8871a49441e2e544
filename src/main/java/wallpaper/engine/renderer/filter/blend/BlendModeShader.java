package wallpaper.engine.renderer.filter.blend;

import photoeditor.render.gl.filter.ShaderFilter;

/**
 * A blend of the top picture (uTexture1) over the bottom (uTexture0) by its blend result, in the
 * way the editor's blends lay it: where the top is transparent the bottom stays, the result counts
 * where both cover, and uIntensity mixes it with the bottom.
 */
public class BlendModeShader extends ShaderFilter {

    public final String label;
    public final String shaderSource;

    public BlendModeShader(String label, String functions, String result) {
        this.label = label;
        this.shaderSource = "\n" +
                "precision mediump float;\n" +
                "varying highp vec2 vTextureCoord0;\n" +
                "varying highp vec2 vTextureCoord1;\n" +
                "uniform sampler2D uTexture0;\n" +
                "uniform sampler2D uTexture1;\n" +
                "uniform float uIntensity;\n" +
                functions +
                "\n" +
                "void main()\n" +
                "{\n" +
                "    mediump vec4 bottom = texture2D(uTexture0, vTextureCoord0);\n" +
                "    mediump vec4 top = texture2D(uTexture1, vTextureCoord1);\n" +
                "    if (0.003 > top.a) {\n" +
                "        gl_FragColor = bottom;\n" +
                "        return;\n" +
                "    }\n" +
                "    vec4 blend;\n" +
                "    blend.rgb = " + result + " * bottom.a * top.a + top.rgb * (1.0 - bottom.a) + bottom.rgb * (1.0 - top.a);\n" +
                "    blend.a = bottom.a;\n" +
                "    gl_FragColor = clamp(mix(bottom, blend, uIntensity), vec4(0.0), vec4(1.0));\n" +
                "}\n";
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public String getShaderSource() {
        return shaderSource;
    }
}
