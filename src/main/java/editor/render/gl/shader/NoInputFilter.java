/*
 * Base for filters that draw without a source texture. The vertex shader passes aPosition straight
 * to clip space, and the default fragment shader paints a fixed opaque colour, which subclasses
 * such as ColorFilter replace through getFragmentSource.
 */
package editor.render.gl.shader;

public class NoInputFilter extends BaseFilter {

    /**
     * getClass() is evaluated on the runtime object, so a subclass instance reports the subclass
     * name here unless that subclass overrides getClassName.
     */
    final public String className = getClass().getSimpleName();
    final public String label = "NoInput";
    final public String vertexShader =
            "\n" +
            "            precision mediump float;\n" +
            "            \n" +
            "            attribute vec4 aPosition;\n" +
            " \n" +
            "            void main()\n" +
            "            {\n" +
            "                gl_Position = aPosition;\n" +
            "            }\n" +
            "        ";
    final public String fragmentShader =
            "\n" +
            "            precision mediump float;\n" +
            "             \n" +
            "            void main()\n" +
            "            {\n" +
            "                gl_FragColor = vec4(0.0, 1.0, 1.0, 1.0);\n" +
            "            }\n" +
            "        ";

    public NoInputFilter() {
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
