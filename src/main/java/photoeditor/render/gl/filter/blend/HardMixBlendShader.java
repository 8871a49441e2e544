/*
 * Holds a GLSL ES fragment shader for a hard mix blend of uTexture1 (top) over uTexture0 (bottom),
 * returned with a label and class name through ShaderFilter overrides. Where top alpha is below
 * 0.003 the bottom comes back unchanged. Elsewhere the result is mixed with the bottom by
 * uIntensity and clamped to [0, 1].
 */
package photoeditor.render.gl.filter.blend;

import photoeditor.render.gl.filter.ShaderFilter;

public final class HardMixBlendShader extends ShaderFilter {
   public final String className = HardMixBlendShader.class.getSimpleName();
   public final String label = "HardMixBlend";
   /**
    * Each channel of bottom*top.a + top*bottom.a is compared with a = bottom.a*top.a: at or above
    * a the channel takes a, below it 0, and the parts each layer covers alone are added
    * afterwards. With both layers opaque, every channel lands on 0 or 1. Top 0.6 over bottom 0.5
    * sums to 1.1 and gives 1, while top 0.3 over 0.5 sums to 0.8 and gives 0. Alpha stays
    * bottom.a.
    */
   public final String shaderSource = "\n                precision mediump float;\n                \n                varying highp vec2 vTextureCoord0;\n                varying highp vec2 vTextureCoord1;\n    \n                uniform sampler2D uTexture0;\n                uniform sampler2D uTexture1;\n     \n                uniform float uIntensity;\n     \n                void main()\n                {\n                    mediump vec4 bottom = texture2D(uTexture0, vTextureCoord0);\n                    mediump vec4 top = texture2D(uTexture1, vTextureCoord1);\n                    \n                    if (0.003 > top.a) {\n                        gl_FragColor = bottom;\n                        return;\n                    }\n                                          \n                    highp vec3 sum = bottom.rgb*top.a + top.rgb*bottom.a;\n                    highp float a = bottom.a*top.a;\n                    highp float r;\n                    if (sum.r >= a) {\n                        r = a;\n                    } else {\n                        r = 0.0;\n                    }\n                    highp float g;\n                    if (sum.g >= a) {\n                        g = a;\n                    } else {\n                        g = 0.0;\n                    }\n                    highp float b;\n                    if (sum.b >= a) {\n                        b = a;\n                    } else {\n                        b = 0.0;\n                    }\n                    vec3 rgb = clamp(vec3(r,g,b), vec3(0.0), vec3(1.0)) + top.rgb * (1.0 - bottom.a) + bottom.rgb * (1.0 - top.a);\n\n                    vec4 blend = vec4(rgb, bottom.a);\n\n                    vec4 final = mix(bottom, blend, uIntensity);\n                    final  = clamp(final, vec4(0.0), vec4(1.0));\n                            \n                    gl_FragColor = final;\n                }\n                ";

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
