/*
 * Scales colour contrast about mid-grey using one uContrast uniform, and exposes the fragment
 * shader, label and class name through overridden getters.
 */
package editor.render.gl.shader;

public final class ContrastFilter extends OneInputFilter {
  public final String simpleName = this.getClass().getSimpleName();
  /**
   * mix pulls rgb toward 0.5 times alpha, so the grey pivot stays premultiplied. A uContrast of 1
   * leaves the pixel as is and 0 flattens it to grey. Values above 1 push it away: rgb 0.8 at
   * alpha 1 with contrast 1.5 gives 0.95.
   */
  public final String fragmentSource = ""
      + "\n"
      + "            precision mediump float;\n"
      + "            \n"
      + "            varying highp vec2 vTextureCoord0;\n"
      + "\n"
      + "            uniform sampler2D uTexture0;\n"
      + "            uniform mediump float uContrast;\n"
      + "            \n"
      + "            void main()\n"
      + "            {\n"
      + "                mediump vec4 color = texture2D(uTexture0, vTextureCoord0);\n"
      + "                mediump vec4 finalColor = color;\n"
      + "                finalColor.rgb = mix(vec3(0.5)*color.a, finalColor.rgb, uContrast);\n"
      + "                finalColor = clamp(finalColor, vec4(0.0), vec4(1.0));\n"
      + "\n"
      + "                gl_FragColor = finalColor;\n"
      + "            }\n"
      + "        ";
  public final String filterName = "Contrast";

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
