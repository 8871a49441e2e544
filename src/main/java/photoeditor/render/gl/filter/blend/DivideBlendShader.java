/*
 * Divides the bottom texture (uTexture0) by the top texture (uTexture1) in a GLSL ES fragment
 * shader, returned with a label and class name by ShaderFilter overrides. Pixels whose top alpha
 * is under 0.003 keep the bottom color. The rest are blended per channel, mixed with the bottom by
 * uIntensity, and clamped to [0, 1].
 */
package photoeditor.render.gl.filter.blend;

import photoeditor.render.gl.filter.ShaderFilter;

public final class DivideBlendShader extends ShaderFilter {
   public final String className = DivideBlendShader.class.getSimpleName();
   public final String label = "DivideBlend";
   /**
    * For each channel, when bottom/top exceeds bottom.a/top.a the result saturates to
    * top.a*bottom.a; otherwise it is bottom*top.a*top.a/top. Both cases then add the parts each
    * layer covers alone. Opaque example: bottom 0.25 divided by top 0.5 gives 0.5, while bottom
    * 0.8 against top 0.5 has ratio 1.6, above 1, and gives 1. Alpha is the union top.a + bottom.a
    * - top.a*bottom.a rather than bottom.a, so 0.5 and 0.5 give 0.75.
    */
   public final String shaderSource = "\n                precision mediump float;\n                 \n                varying highp vec2 vTextureCoord0;\n                varying highp vec2 vTextureCoord1;\n    \n                uniform sampler2D uTexture0;\n                uniform sampler2D uTexture1;\n     \n                uniform float uIntensity;\n     \n                void main()\n                {\n                    mediump vec4 bottom = texture2D(uTexture0, vTextureCoord0);\n                    mediump vec4 top = texture2D(uTexture1, vTextureCoord1);\n                    \n                    if (0.003 > top.a) {\n                        gl_FragColor = bottom;\n                        return;\n                    }\n                              \n                    mediump float ra;\n                    if (top.a == 0.0 || ((bottom.r / top.r) > (bottom.a / top.a)))\n                        ra = top.a * bottom.a + top.r * (1.0 - bottom.a) + bottom.r * (1.0 - top.a);\n                    else\n                        ra = (bottom.r * top.a * top.a) / top.r + top.r * (1.0 - bottom.a) + bottom.r * (1.0 - top.a);\n                        \n                    mediump float ga;\n                    if (top.a == 0.0 || ((bottom.g / top.g) > (bottom.a / top.a)))\n                        ga = top.a * bottom.a + top.g * (1.0 - bottom.a) + bottom.g * (1.0 - top.a);\n                    else\n                        ga = (bottom.g * top.a * top.a) / top.g + top.g * (1.0 - bottom.a) + bottom.g * (1.0 - top.a);\n    \n                    mediump float ba;\n                    if (top.a == 0.0 || ((bottom.b / top.b) > (bottom.a / top.a)))\n                        ba = top.a * bottom.a + top.b * (1.0 - bottom.a) + bottom.b * (1.0 - top.a);\n                    else\n                        ba = (bottom.b * top.a * top.a) / top.b + top.b * (1.0 - bottom.a) + bottom.b * (1.0 - top.a);\n    \n                    mediump float a = top.a + bottom.a - top.a * bottom.a;\n       \n                    vec4 blend = vec4(ra, ga, ba, a);\n                    \n                    vec4 final = mix(bottom, blend, uIntensity);\n                    final  = clamp(final, vec4(0.0), vec4(1.0));\n                            \n                    gl_FragColor = final;                    \n                }\n                ";

   @Override
   public String getLabel() {
      return this.label;
   }

   @Override
   public String getClassName() {
      return this.className;
   }

   @Override
   public String getShaderSource() {
      return this.shaderSource;
   }
}
