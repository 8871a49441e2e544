/*
 * Supplies a shared vertex shader that forwards the position and two texture coordinate sets, and
 * returns it from getVertexSource so subclasses only need to add a fragment shader.
 */
package editor.render.gl.shader;

public class TextureVertexBase extends OneInputFilter {
  /**
   * Built in the constructor. The second coordinate set serves fragment shaders that read
   * vTextureCoord1, such as the mask and shape filters.
   */
  public final String vertexSource;

  public TextureVertexBase() {
    String simpleName = this.getClass().getSimpleName();
    vertexSource = ""
        + "\n"
        + "            precision mediump float;\n"
        + "            \n"
        + "            attribute vec4 aPosition;\n"
        + "            \n"
        + "            attribute vec4 aTextureCoord0;\n"
        + "            attribute vec4 aTextureCoord1;\n"
        + "            \n"
        + "            varying vec2 vTextureCoord0;\n"
        + "            varying vec2 vTextureCoord1;\n"
        + "            \n"
        + "            void main()\n"
        + "            {\n"
        + "                gl_Position = aPosition;\n"
        + "                \n"
        + "                vTextureCoord0 = aTextureCoord0.xy;\n"
        + "                vTextureCoord1 = aTextureCoord1.xy;\n"
        + "            }\n"
        + "        ";
  }

  /**
   * Subclasses with their own vertex shader override this again, as Lut3DFilter does.
   */
  @Override
  public String getVertexSource() {
    return vertexSource;
  }

}
