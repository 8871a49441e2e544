/*
 * Jitters pixels sideways inside two thin horizontal bands whose positions follow a single uOffset
 * uniform. The shader string, label and class name are exposed through overridden getters.
 */
package editor.render.gl.shader;

public final class GlitchFilter extends OneInputFilter {
  public final String simpleName = this.getClass().getSimpleName();
  /**
   * Band one is centred at uOffset*0.1 and band two at 0.1 + uOffset*0.9, each reaching 0.01
   * either side in v. For uOffset 0.5 the bands are 0.04..0.06 and 0.54..0.56. Rows between the
   * bands pass the outer test but neither inner one, so they stay in place. Inside a band, x moves
   * by up to four texels of 1/uWidth each, with the full shift at the band centre where the cosine
   * is 1. Alpha is read at the unshifted coordinate, so the outline does not move.
   */
  public final String fragmentSource = ""
      + "\n            precision mediump float;\n"
      + "            \n"
      + "            varying highp vec2 vTextureCoord0;\n"
      + "\n"
      + "            uniform sampler2D uTexture0;\n"
      + "            uniform mediump float uWidth;\n"
      + "            uniform mediump float uOffset;\n"
      + "\n"
      + "            vec4 shake( vec2 tc)\n"
      + "            {\n"
      + "                float pos = 0.0 + uOffset*0.1;\n"
      + "                float bandW = 0.01;    //band width\n"
      + "                vec3 bounds1 = vec3(pos-bandW, pos+bandW, pos);     // band1\n"
      + "                pos = 0.1 + uOffset*0.9;\n"
      + "                vec3 bounds2 = vec3(pos-bandW, pos+bandW, pos);     // band2\n"
      + "\n"
      + "                float texelSize = 1.0/uWidth;\n"
      + "                if (tc.y > bounds1.x && tc.y < bounds2.y)\n"
      + "                {\n"
      + "                    if (tc.y < bounds1.y)\n"
      + "                    {\n"
      + "                        tc.x += texelSize * (cos(abs(tc.y - bounds1.z) * 157.08)) * 4.0;\n"
      + "                    }\n"
      + "                    else if (tc.y > bounds2.x)\n"
      + "                    {\n"
      + "                        tc.x += texelSize * (cos(abs(tc.y - bounds2.z) * 157.08)) * 4.0;\n"
      + "                    }\n"
      + "                }\n"
      + "                vec4 resultColor = texture2D(uTexture0, tc);\n"
      + "    \n"
      + "                resultColor.a = texture2D(uTexture0, vTextureCoord0).a;\n"
      + "                return resultColor;\n"
      + "            }\n"
      + "    \n"
      + "            void main()\n"
      + "            {\n"
      + "                gl_FragColor = shake(vTextureCoord0);\n"
      + "            }\n"
      + "        ";
  /**
   * Label returned by getLabel; it is a different string from the class name.
   */
  public final String filterName = "GlitchB";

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
