/*
 * Erases parts of one texture, using the alpha of a second texture as the mask. The fragment
 * shader reads the varyings vTextureCoord0 and vTextureCoord1, so the vertex shader inherited from
 * TextureVertexBase must output both under those names.
 */
package editor.render.gl.shader;

/**
 * Erase
 */
final public class EraseFilter extends TextureVertexBase {

    final public String className = EraseFilter.class.getSimpleName();
    final public String label = "Erase";
    /**
     * All four channels are scaled by one minus the mask alpha, which keeps the colour
     * premultiplied. A pixel with alpha 0.8 under mask alpha 0.25 keeps 75% and ends at alpha 0.6,
     * and a full mask gives transparent black. The clamp keeps every channel between 0 and the
     * source alpha.
     */
    final public String fragmentShader = "\n" +
            "            precision highp float;\n" +
            "            \n" +
            "            uniform sampler2D uTexture0;\n" +
            "            uniform sampler2D uTexture1;\n" +
            "\n" +
            "            varying vec2 vTextureCoord0;\n" +
            "            varying vec2 vTextureCoord1;\n" +
            "        \n" +
            "            void main()\n" +
            "            {\n" +
            "                vec4 color = texture2D(uTexture0, vTextureCoord0);\n" +
            "                float erase = texture2D(uTexture1, vTextureCoord1).a;\n" +
            "                \n" +
            "                vec4 colorFinal = color*(1.0-erase);\n" +
            "                \n" +
            "                colorFinal = clamp(colorFinal, vec4(0.0), vec4(color.a));\n" +
            "        \n" +
            "                gl_FragColor = colorFinal;\n" +
            "            }\n" +
        "        ";

    public EraseFilter() {
        super();
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public String getClassName() {
        return className;
    }

    @Override
    public String getFragmentSource() {
        return fragmentShader;
    }
}
