/*
 * Brightens or darkens one input texture by adding uBrightness to its colour channels, reusing the
 * pass-through vertex shader inherited from OneInputFilter that supplies vTextureCoord0.
 */
package editor.render.gl.shader;

/**
 * Brightness
 */
public final class BrightnessFilter extends OneInputFilter {

    final public String filterClassName = BrightnessFilter.class.getSimpleName();
    final public String filterName = "Brightness";
    /**
     * The offset is multiplied by alpha so a premultiplied pixel moves by the same amount as its
     * unpremultiplied colour: alpha 0.5 and uBrightness 0.2 add 0.1 to each channel. The result,
     * alpha included, is then clamped to 0..1.
     */
    final public String fragmentShader =
            "\n" +
            "            precision mediump float;\n" +
            "            \n" +
            "            varying highp vec2 vTextureCoord0;\n" +
            "\n" +
            "            uniform sampler2D uTexture0;\n" +
            "            uniform mediump float uBrightness;\n" +
            "            \n" +
            "            void main()\n" +
            "            {\n" +
            "                mediump vec4 color = texture2D(uTexture0, vTextureCoord0);\n" +
            "                mediump vec4 finalColor = color;\n" +
            "                finalColor.rgb += uBrightness*finalColor.a;\n" +
            "                finalColor = clamp(finalColor, vec4(0.0), vec4(1.0));\n" +
            "                \n" +
            "                gl_FragColor = finalColor;\n" +
            "            }\n" +
            "        ";

    public BrightnessFilter() {
        super();
    }

    @Override
    public String getLabel() {
        return filterName;
    }

    @Override
    public String getClassName() {
        return filterClassName;
    }

    @Override
    public String getFragmentSource() {
        return fragmentShader;
    }
}
