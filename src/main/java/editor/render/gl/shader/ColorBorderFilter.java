/*
 * Paints a rectangular frame of solid colour over a texture and leaves every other pixel as
 * sampled. The fragment shader is kept as a string and returned by getFragmentSource, along with a
 * label and the runtime class name, so the shared link step can compile it. The rectangle, frame
 * width, image size and colour all arrive as uniforms that are set before drawing.
 */
package editor.render.gl.shader;

public final class ColorBorderFilter extends OneInputFilter {
  public final String simpleName = this.getClass().getSimpleName();
  /**
   * Texture coordinates are scaled by uWidth and uHeight into pixel positions, and top must be
   * numerically above bottom. A pixel is painted when it lies in the rectangle grown by
   * uBorderWidth, with its edges included, but not in the strict interior of the given rectangle.
   * For example, left 10 with width 2 gives ll 8, so columns 8, 9 and 10 become border. A negative
   * width shrinks the first rectangle instead, so the two roles swap and the frame is drawn inside
   * the edges. A width of zero skips all of this and returns the sample unchanged.
   */
  public final String fragmentSource = ""
      + "\n            precision mediump float;\n"
      + "                     \n"
      + "            varying highp vec2 vTextureCoord0;\n"
      + "\n"
      + "            uniform sampler2D uTexture0;\n"
      + "\n"
      + "            uniform float uRed;\n"
      + "            uniform float uGreen;\n"
      + "            uniform float uBlue;\n"
      + "            uniform float uAlpha;\n"
      + "\n"
      + "            uniform int uWidth;\n"
      + "            uniform int uHeight;\n"
      + "            \n"
      + "            uniform int uBorderWidth;\n"
      + "            uniform int uBorderLeft;\n"
      + "            uniform int uBorderRight;\n"
      + "            uniform int uBorderTop;\n"
      + "            uniform int uBorderBottom;\n"
      + "\n"
      + "            void main()\n"
      + "            {\n"
      + "                   \n"
      + "                vec4 color = texture2D(uTexture0, vTextureCoord0);\n"
      + "                if (0 == uBorderWidth) {\n"
      + "                    gl_FragColor = color;\n"
      + "                    return;\n"
      + "                }\n"
      + "                \n"
      + "                vec2 originWH = vec2(float(uWidth), float(uHeight));\n"
      + "                vec2 originXY = vTextureCoord0*originWH;\n"
      + "                int x = int(originXY.x);\n"
      + "                int y = int(originXY.y);\n"
      + "                int ll = (uBorderLeft-uBorderWidth);\n"
      + "                int tt = (uBorderTop+uBorderWidth);\n"
      + "                int rr = (uBorderRight+uBorderWidth);\n"
      + "                int bb = (uBorderBottom-uBorderWidth);\n"
      + "                vec4 borderColor = vec4(uRed, uGreen, uBlue, uAlpha);\n"
      + "                vec4 finalColor = color;\n"
      + "                                                \n"
      + "                bool inRect0 = (ll <= x && x <= rr && bb <= y && y <= tt);\n"
      + "                bool inRect1 = (uBorderLeft < x && x < uBorderRight && uBorderBottom < y && y < uBorderTop);\n"
      + "                \n"
      + "                bool inBig = inRect0;\n"
      + "                bool inSmall = inRect1;\n"
      + "                \n"
      + "                if (uBorderWidth < 0) {\n"
      + "                    inBig = inRect1;\n"
      + "                    inSmall = inRect0;\n"
      + "                }\n"
      + "                 \n"
      + "                if (inBig && !inSmall) {\n"
      + "                    finalColor = borderColor;\n"
      + "                }\n"
      + "                \n"
      + "                finalColor = clamp(finalColor, vec4(0.0), vec4(1.0));\n"
      + "\n"
      + "                gl_FragColor = finalColor;\n"
      + "            }\n"
      + "        ";
  /**
   * Label returned by getLabel; it differs from the class name that getClassName reports.
   */
  public final String filterName = "ColorBorder";

  @Override
  public String getLabel() {
    return filterName;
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
