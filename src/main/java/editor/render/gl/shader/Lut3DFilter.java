/*
 * Recolours a texture through a 3D lookup table blended by an intensity, or shows a box blur or
 * the plain image, depending on two state uniforms. It supplies its own GLSL ES 3.00 vertex shader
 * and returns it from getVertexSource, replacing the one inherited from TextureVertexBase.
 */
package editor.render.gl.shader;

public final class Lut3DFilter extends TextureVertexBase {
  public final String simpleName = this.getClass().getSimpleName();
  /**
   * The #version 300 es directive must come first in the source. This stage uses in/out rather
   * than attribute/varying, and forwards only the first texture coordinate.
   */
  public String vertexCode = "#version 300 es\n"
      + " in vec4 aPosition;\n"
      + "in vec4 aTextureCoord0;\n"
      + "out vec2 vTextureCoord0;\n"
      + "void main()"
      + "{"
      + "    gl_Position = aPosition;\n"
      + "   vTextureCoord0 = aTextureCoord0.xy;\n"
      + "}";
  /**
   * The branches run in priority order. When uStatus is above 0, the output is a 3x3 box blur:
   * each of the nine taps weighs 1/9, and the step is fixed at 1/720 by 1/1280 whatever the
   * texture size. Otherwise, once uLoadFinished is above 0, rgb is used as a coordinate into
   * uTexture1. The looked-up colour is premultiplied by the source alpha and mixed in by
   * uIntensity, so 0.5 gives an even blend. In every other case the source passes through
   * unchanged.
   */
  public String fragmentSource =  "#version 300 es\n" +
      " "
      + " precision highp float;\n"
      + "precision highp sampler3D;\n"
      + "in vec2 vTextureCoord0;\n"
      + "uniform sampler2D uTexture0;\n"
      + "uniform sampler3D uTexture1;\n"
      + "uniform float uIntensity;\n"
      + "uniform int uLoadFinished;\n"
      + "uniform int uStatus;\n"
      + "out vec4 outColor;\n"
      + "vec4 doBlur() { "
      + "   float wStep = 1.0/720.0;\n"
      + "    float hStep = 1.0/1280.0;\n"
      + "    vec2 dxy = vec2(wStep, hStep)*1.0;\n"
      + "    vec4 color = texture(uTexture0, vTextureCoord0)/9.0;\n"
      + "    color += texture(uTexture0, vTextureCoord0+dxy*vec2(-1.0, -1.0))/9.0;\n"
      + "    color += texture(uTexture0, vTextureCoord0+dxy*vec2( 0.0, -1.0))/9.0;\n"
      + "    color += texture(uTexture0, vTextureCoord0+dxy*vec2( 1.0, -1.0))/9.0;\n"
      + "    color += texture(uTexture0, vTextureCoord0+dxy*vec2(-1.0,  0.0))/9.0;\n"
      + "    color += texture(uTexture0, vTextureCoord0+dxy*vec2( 1.0,  0.0))/9.0;\n"
      + "    color += texture(uTexture0, vTextureCoord0+dxy*vec2(-1.0,  1.0))/9.0;\n"
      + "    color += texture(uTexture0, vTextureCoord0+dxy*vec2( 0.0,  1.0))/9.0;\n"
      + "    color += texture(uTexture0, vTextureCoord0+dxy*vec2( 1.0,  1.0))/9.0;\n"
      + "    return color;\n"
      + "}"
      + "void main()\n"
      + "{\n"
      + "   vec4 textureColor = texture(uTexture0, vTextureCoord0);\n"
      + "   if (uStatus > 0) {\n"
      + "       outColor = doBlur();\n"
      + "   } else {\n"
      + "       if (uLoadFinished > 0) {\n"
      + "           vec4 newColor = vec4(0.0, 0.0, 1.0, 1.0);\n"
      + "           newColor.rgb = texture(uTexture1, textureColor.rgb).rgb;\n"
      + "           newColor *= textureColor.a;\n"
      + "           vec4 color = mix(textureColor, newColor, uIntensity);\n"
      + "           outColor = color;\n"
      + "       } else {\n"
      + "            outColor = textureColor;\n"
      + "       }\n"
      + "   }\n"
      + "}";
  public final String filterName = "LUT3D";

  @Override
  public String getLabel() {
    return filterName;
  }

  @Override
  public String getVertexSource() {
    return vertexCode;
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
