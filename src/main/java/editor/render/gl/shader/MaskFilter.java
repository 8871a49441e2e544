/*
 * Combines an image with a mask texture, each read through its own coordinate set from the
 * TextureVertexBase vertex shader. uType chooses between cutting the image by the mask's alpha and
 * painting the mask over it.
 */
package editor.render.gl.shader;

public final class MaskFilter extends TextureVertexBase {
  public final String simpleName = this.getClass().getSimpleName();
  /**
   * With uType 1 the whole image is scaled by mask alpha, so a mask alpha of 0.25 leaves a quarter
   * of it. With uType 0 the mask is first multiplied by the image alpha, which keeps it inside the
   * image's shape, and then mixed in by that reduced alpha. Any other uType leaves colorFinal at
   * zero, fully transparent.
   */
  public final String fragmentSource = ""
      + "\n            precision mediump float;\n"
      + "            \n"
      + "            uniform sampler2D uTexture0;\n"
      + "            uniform sampler2D uTexture1;\n"
      + "            uniform int uType;\n"
      + "            \n"
      + "            varying highp vec2 vTextureCoord0;\n"
      + "            varying highp vec2 vTextureCoord1;\n"
      + "        \n"
      + "            void main()\n"
      + "            {\n"
      + "                mediump vec4 color = texture2D(uTexture0, vTextureCoord0);\n"
      + "                mediump vec4 mask = texture2D(uTexture1, vTextureCoord1);\n"
      + "                \n"
      + "                mediump vec4 colorFinal = vec4(0.0);\n"
      + "                if (1 == uType) {\n"
      + "                    colorFinal = color*mask.a;\n"
      + "                }\n"
      + "                else if (0 == uType) {\n"
      + "                    mask.rgba *= color.a;\n"
      + "                    colorFinal = mix(color, mask, mask.a);\n"
      + "                }\n"
      + "                colorFinal = clamp(colorFinal, vec4(0.0), vec4(1.0));\n"
      + "        \n"
      + "                gl_FragColor = colorFinal;\n"
      + "\n"
      + "            }\n"
      + "        ";
  public final String filterName = "Mask";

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
