/*
 * Sharpens a texture with a Laplacian-style kernel weighted by uSharpness, and exposes the
 * fragment shader, label and class name through overridden getters.
 */
package editor.render.gl.shader;

public final class SharpnessFilter extends OneInputFilter {
  public final String simpleName = this.getClass().getSimpleName();
  /**
   * Adds uSharpness times the centre minus its four neighbours. Flat regions give zero and stay
   * unchanged, and so does a sharpness of 0. A centre of 0.6 with neighbours of 0.5 at sharpness 1
   * becomes 0.6 + (2.4 - 2.0) = 1.0. The step uniforms are offsets in texture coordinates, so one
   * texel is 1/width and 1/height. All four channels, alpha included, are sharpened before the
   * clamp to 0..1.
   */
  public final String fragmentSource = ""
      + "\n            precision mediump float;\n"
      + "            varying highp vec2 vTextureCoord0;\n"
      + "\n"
      + "            uniform sampler2D uTexture0;\n"
      + "            uniform mediump float uSharpness;\n"
      + "            uniform highp float uWidthStep;\n"
      + "            uniform highp float uHeightStep;\n"
      + "            \n"
      + "            void main()\n"
      + "            {\n"
      + "                mediump vec4 color = texture2D(uTexture0, vTextureCoord0);\n"
      + "                \n"
      + "                //float kernel[5] = {-1f,-1f,-1f,-1f,5f}\n"
      + "                vec4 colorT = texture2D(uTexture0, vTextureCoord0+vec2(0.0, uHeightStep));\n"
      + "                vec4 colorB = texture2D(uTexture0, vTextureCoord0+vec2(0.0, -uHeightStep));\n"
      + "                vec4 colorL = texture2D(uTexture0, vTextureCoord0+vec2(-uWidthStep, 0.0));\n"
      + "                vec4 colorR = texture2D(uTexture0, vTextureCoord0+vec2(uWidthStep, 0.0));\n"
      + "                mediump vec4 finalColor = color + (color*4.0 - colorT - colorB - colorL - colorR)*uSharpness;\n"
      + "                finalColor = clamp(finalColor, vec4(0.0), vec4(1.0));\n"
      + "                \n"
      + "                gl_FragColor = finalColor;\n"
      + "            }\n"
      + "        ";
  public final String filterName = "Sharpness";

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
