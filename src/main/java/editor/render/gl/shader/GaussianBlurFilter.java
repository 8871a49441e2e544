/*
 * Blurs a texture along one offset direction with a seven-tap weighted kernel, and passes its
 * fragment shader, label and class name to the shared link step through overridden getters. The
 * sampling direction is the vector (uWidthStep, uHeightStep), so setting one of the two to zero
 * keeps every tap on a single axis.
 */
package editor.render.gl.shader;

public final class GaussianBlurFilter extends OneInputFilter {
  public final String simpleName = this.getClass().getSimpleName();
  /**
   * Pixels with alpha below 0.03 are returned as sampled. The taps sit at -6, -2, -1, 0, 1, 2 and
   * 6 steps of uBlurSize along that vector, and their weights sum to 1.0. The sum is divided by
   * its own alpha and multiplied by the centre alpha, so the blurred colour keeps the pixel's
   * original coverage. For example, centre alpha 0.5 with sum rgb 0.3 and sum alpha 0.6 gives rgb
   * 0.25. Clamping to color.a keeps rgb no greater than alpha.
   */
  public final String fragmentSource = ""
      + "\n            precision highp float;\n"
      + "            \n"
      + "            uniform sampler2D uTexture0;\n"
      + "            uniform float uWidthStep;\n"
      + "            uniform float uHeightStep;\n"
      + "            uniform float uBlurSize;\n"
      + "\n"
      + "            varying vec2 vTextureCoord0;\n"
      + "            \n"
      + "            void main()\n"
      + "            {\n"
      + "                vec4 color = texture2D(uTexture0, vTextureCoord0);\n"
      + "                if (0.03 > color.a) {\n"
      + "                    gl_FragColor = color;\n"
      + "                    return;\n"
      + "                }\n"
      + "                \n"
      + "                vec2 blurCoordinates[7];\n"
      + "                vec2 texel = vec2(uWidthStep, uHeightStep)*uBlurSize;\n"
      + "                blurCoordinates[0] = vTextureCoord0.xy + texel*vec2(-6.0);\n"
      + "                blurCoordinates[1] = vTextureCoord0.xy + texel*vec2(-2.0);\n"
      + "                blurCoordinates[2] = vTextureCoord0.xy + texel*vec2(-1.0);\n"
      + "                blurCoordinates[3] = vTextureCoord0.xy;\n"
      + "                blurCoordinates[4] = vTextureCoord0.xy + texel*vec2(1.0);\n"
      + "                blurCoordinates[5] = vTextureCoord0.xy + texel*vec2(2.0);\n"
      + "                blurCoordinates[6] = vTextureCoord0.xy + texel*vec2(6.0);\n"
      + "\n"
      + "                vec4 sum = vec4(0.0);\n"
      + "                sum += texture2D(uTexture0, blurCoordinates[0]) * 0.05; \n"
      + "                sum += texture2D(uTexture0, blurCoordinates[1]) * 0.10; \n"
      + "                sum += texture2D(uTexture0, blurCoordinates[2]) * 0.15; \n"
      + "                sum += texture2D(uTexture0, blurCoordinates[3]) * 0.40; \n"
      + "                sum += texture2D(uTexture0, blurCoordinates[4]) * 0.15; \n"
      + "                sum += texture2D(uTexture0, blurCoordinates[5]) * 0.10; \n"
      + "                sum += texture2D(uTexture0, blurCoordinates[6]) * 0.05;\n"
      + "\n"
      + "                sum.rgb = sum.a > 0.0 ? color.a*sum.rgb/sum.a : vec3(0.0); \n"
      + "                sum.a = color.a;\n"
      + "                sum = clamp(sum, vec4(0.0), vec4(color.a));    \n"
      + "                \n"
      + "                gl_FragColor = sum;\n"
      + "            }\n"
      + "        ";
  public final String filterName = "GaussianBlur";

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
