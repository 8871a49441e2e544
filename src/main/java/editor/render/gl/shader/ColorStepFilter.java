package editor.render.gl.shader;

/**
 * A one-input filter whose fragment stage reads the pixel into color, changes it by its colour step
 * (with the uniforms it declares) and writes it clamped to 0..1. The colour is premultiplied.
 */
public class ColorStepFilter extends OneInputFilter {

    final public String filterName;
    final public String fragmentShader;

    public ColorStepFilter(String label, String declarations, String colorStep) {
        filterName = label;
        fragmentShader = "\n" +
                "precision mediump float;\n" +
                "varying highp vec2 vTextureCoord0;\n" +
                "uniform sampler2D uTexture0;\n" +
                declarations +
                "\n" +
                "void main()\n" +
                "{\n" +
                "    mediump vec4 color = texture2D(uTexture0, vTextureCoord0);\n" +
                colorStep +
                "    gl_FragColor = clamp(color, vec4(0.0), vec4(1.0));\n" +
                "}\n";
    }

    @Override
    public String getLabel() {
        return filterName;
    }

    @Override
    public String getFragmentSource() {
        return fragmentShader;
    }
}
