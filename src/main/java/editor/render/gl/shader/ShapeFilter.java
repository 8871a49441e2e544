/*
 * Blends between the input image and a second texture according to a soft-edged shape, either a
 * circle or a straight band, measured in pixels. checkNeed computes a weight from 0 to 1 for each
 * fragment, and main uses it to mix the two samples while keeping the input's alpha. Both
 * coordinate sets come from the TextureVertexBase vertex shader.
 */
package editor.render.gl.shader;

public final class ShapeFilter extends TextureVertexBase {
  public final String simpleName = this.getClass().getSimpleName();
  /**
   * Pixel position is the texture coordinate times uWidth and uHeight. For the circle, the weight
   * is a smoothstep over 0.9 to 1.1 times uRadius of the distance from the centre. With radius
   * 100, distance 90 gives 0, 100 gives 0.5 and 110 or more gives 1, so the image stays inside and
   * the second texture shows outside. For the line, A, B and C describe the line through the
   * centre at uDegree. Since A squared plus B squared is 1, d is the perpendicular distance; at 0
   * degrees it reduces to the distance from the centre's y. Any other uShape gives weight 1
   * everywhere. Weights under 0.01 keep the image, or show green at its alpha when uTest is 1.
   * Otherwise the second sample is un-premultiplied, rescaled to the image alpha and mixed in.
   */
  public final String fragmentSource = ""
      + "\n            precision highp float;\n"
      + "            \n"
      + "            varying highp vec2 vTextureCoord0;\n"
      + "            varying highp vec2 vTextureCoord1;\n"
      + "            \n"
      + "            uniform sampler2D uTexture0;\n"
      + "            uniform sampler2D uTexture1;\n"
      + "\n"
      + "            uniform float uWidth;\n"
      + "            uniform float uHeight;\n"
      + "            uniform float uCenterX;\n"
      + "            uniform float uCenterY;\n"
      + "            uniform float uRadius;\n"
      + "            uniform float uDegree;\n"
      + "            uniform int uShape;\n"
      + "            uniform int uTest;\n"
      + "\n"
      + "            float checkNeed() {\n"
      + "                float need = 1.0;\n"
      + "                if (1 == uShape) { // circle\n"
      + "                    vec2 originWH = vec2(uWidth, uHeight);\n"
      + "                    vec2 originXY = originWH*vTextureCoord0.xy;\n"
      + "                    vec2 originC = vec2(uCenterX, uCenterY);\n"
      + "                    float d = distance(originXY, originC);\n"
      + "                    //need = smoothstep(-min(16.0, uRadius), 0.0, d-uRadius);\n"
      + "                    need = smoothstep(uRadius * 0.9 ,uRadius * 1.1 , d);\n"
      + "                } else if (2 == uShape) { // line\n"
      + "                    vec2 originWH = vec2(uWidth, uHeight);\n"
      + "                    vec2 originXY = originWH*vTextureCoord0.xy;\n"
      + "                    vec2 originC = vec2(uCenterX, uCenterY);\n"
      + "                    float rad = radians(uDegree);\n"
      + "                    float s = sin(rad);\n"
      + "                    float c = cos(rad);\n"
      + "                    float A = s;\n"
      + "                    float B = -c;\n"
      + "                    float C = c*originC.y - s*originC.x;\n"
      + "                    float d = abs(A*originXY.x + B*originXY.y + C);\n"
      + "                    //need = smoothstep(-min(16.0, uRadius), 0.0, d-uRadius);\n"
      + "                    need = smoothstep(uRadius * 0.9 ,uRadius * 1.1 , d);\n"
      + "                }\n"
      + "                return need;\n"
      + "            }\n"
      + "            \n"
      + "            void main()\n"
      + "            {\n"
      + "                vec4 color0 = texture2D(uTexture0, vTextureCoord0);\n"
      + "                if (0.03 > color0.a) {\n"
      + "                    gl_FragColor = color0;\n"
      + "                    return;\n"
      + "                }\n"
      + "                float need = checkNeed();\n"
      + "                if (0.01 > need) {\n"
      + "                    if (1 != uTest) {\n"
      + "                        gl_FragColor = color0;\n"
      + "                    } else {\n"
      + "                        gl_FragColor = vec4(0.0, color0.a, 0.0, color0.a);\n"
      + "                    }\n"
      + "                    return;\n"
      + "                }\n"
      + "\n"
      + "                vec4 color1 = texture2D(uTexture1, vTextureCoord1);\n"
      + "                color1.rgb = color1.a > 0.0 ? color0.a*color1.rgb/color1.a : vec3(0.0); \n"
      + "                color1.a = color0.a;\n"
      + "                vec4 finalColor = mix(color0, color1, need);\n"
      + "                finalColor = clamp(finalColor, vec4(0.0), vec4(color0.a));    \n"
      + "                \n"
      + "                gl_FragColor = finalColor;\n"
      + "            }\n"
      + "        ";
  public final String filterName = "Shape";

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
