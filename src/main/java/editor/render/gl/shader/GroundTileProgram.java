/*
 * Draws a two-tone grey checkerboard in screen space without reading any texture. It overrides
 * both getVertexSource and getFragmentSource, so the shared link step compiles this pair.
 */
package editor.render.gl.shader;

public class GroundTileProgram extends BaseFilter {
  public final String simpleName = GroundTileProgram.class.getSimpleName();
  /**
   * Passes aPosition straight to clip space. No texture coordinates are produced, because the
   * fragment stage reads only gl_FragCoord.
   */
  public final String vertexShader = ""
      + "\n"
      + "            precision mediump float;\n"
      + "            \n"
      + "            attribute vec4 aPosition;\n"
      + "            \n"
      + "            void main()\n"
      + "            {\n"
      + "                gl_Position = aPosition;\n"
      + "            }\n"
      + "        ";
  /**
   * Squares are 36 window pixels on a 72-pixel period. A pixel is light (248/255) when both
   * remainders are at most 36 or both are at least 36, and dark (218/255) otherwise. Pixel (10,
   * 50) gives rx 10 and ry 50, a mixed case, so it is dark. Both branches overwrite the initial
   * red. Because the test uses window coordinates, the pattern stays fixed to the viewport rather
   * than to the geometry.
   */
  public final String fragmentSource = ""
      + "\n            precision mediump float;\n"
      + "\n"
      + "            void main()\n"
      + "            {\n"
      + "                vec2 xy = gl_FragCoord.xy;\n"
      + "                vec4 finalColor = vec4(1.0, 0.0, 0.0, 1.0);\n"
      + "                vec4 color0 = vec4(vec3(248.0/255.0), 1.0);\n"
      + "                vec4 color1 = vec4(vec3(218.0/255.0), 1.0);\n"
            + "                float rx = mod(xy.x, 72.0);\n"
            + "                float ry = mod(xy.y, 72.0);\n"
            + "                if ((rx<=36.0 && ry<=36.0) || (rx>=36.0&& ry>=36.0)) {\n"
            + "                    finalColor = color0;\n"
            + "                } else {\n"
            + "                    finalColor = color1;\n"
            + "                }\n"
            + "                gl_FragColor = finalColor;\n"
            + "            }\n"
            + "        ";
  public final String labelName = "GroundTile";

  @Override
  public String getLabel() {
    return labelName;
  }

  @Override
  public String getVertexSource() {
    return vertexShader;
  }

  @Override
  public String getClassName() {
    return simpleName;
  }

  @Override
  public String getFragmentSource() {
    return fragmentSource;
  }

}
