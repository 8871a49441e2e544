/*
 * Base for single-texture filters. Its vertex shader forwards aPosition and aTextureCoord0,
 * optionally mirroring the coordinate, and its default fragment shader copies uTexture0 unchanged.
 * The subclasses shown keep this vertex shader and replace only the fragment shader, so theirs
 * must read the varying vTextureCoord0 and the sampler uTexture0 under exactly these names.
 */
package editor.render.gl.shader;

/**
 * BaseOneInputFilter
 */
public class OneInputFilter extends BaseFilter {

    /**
     * getClass() resolves to the runtime class, so a subclass instance reports its own name here.
     */
    final public String className = getClass().getSimpleName();
    final public String label = "OneInput";
    /**
     * A flag above 0 mirrors that axis of the coordinate, so y 0.2 becomes 0.8 when uUpDownFlip is
     * 1. Setting both flags turns the image by half a turn. Only xy of aTextureCoord0 is used.
     */
    final public String vertexShader =
            "\n" +
            "            precision mediump float;\n" +
            "            \n" +
            "            attribute vec4 aPosition;\n" +
            "            attribute vec4 aTextureCoord0;\n" +
            "            \n" +
            "            varying vec2 vTextureCoord0; \n" +
            "            uniform int uUpDownFlip;\n" +
            "            uniform int uLeftRightFlip;\n" +
            "            \n" +
            "            void main()\n" +
            "            {\n" +
            "                gl_Position = aPosition;\n" +
            "                vTextureCoord0 = aTextureCoord0.xy;\n" +
            "                if (uUpDownFlip > 0) vTextureCoord0.y = 1.0 - vTextureCoord0.y;\n" +
            "                if (uLeftRightFlip > 0) vTextureCoord0.x = 1.0 - vTextureCoord0.x;\n" +
            "            }\n" +
            "        ";
    final public String fragmentShader =
            "\n" +
            "            precision mediump float;\n" +
            "            \n" +
            "            uniform sampler2D uTexture0;\n" +
            "                        \n" +
            "            varying highp vec2 vTextureCoord0;\n" +
            "             \n" +
            "            void main()\n" +
            "            {\n" +
            "                lowp vec4 color = texture2D(uTexture0, vTextureCoord0);\n" +
            "                \n" +
            "                gl_FragColor = color;\n" +
            "            }\n" +
        "        ";

    public OneInputFilter() {
        super();
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public String getVertexSource() {
        return vertexShader;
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
