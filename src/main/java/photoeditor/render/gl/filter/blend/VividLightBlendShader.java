/*
 * Holds a GLSL ES fragment shader for a vivid light blend of uTexture1 (top) over uTexture0
 * (bottom), returned with a label and class name through ShaderFilter overrides. Each color
 * channel takes either a burn or a dodge branch, and the result keeps bottom.a as alpha.
 * uIntensity mixes the bottom toward it before a final clamp to [0, 1].
 */
package photoeditor.render.gl.filter.blend;

import photoeditor.render.gl.filter.ShaderFilter;

/**
 * A channel whose doubled top value is at most top.a burns: it subtracts (bottom.a -
 * bottom)*top.a*(top.a - 2*top) divided by 2*top. Otherwise it dodges, adding bottom*top.a*(2*top
 * - top.a) divided by 2*top.a - 2*top. Opaque examples: top 0.25 over bottom 0.75 burns to 0.75 -
 * 0.25*0.5/0.5 = 0.5, and top 0.75 over bottom 0.25 dodges to 0.25 + 0.25*0.5/0.5 = 0.5. An opaque
 * top of exactly 0.5 takes the burn branch and leaves the bottom unchanged.
 */
public final class VividLightBlendShader extends ShaderFilter {
   public final String className = VividLightBlendShader.class.getSimpleName();
   public final String label = "VividLightBlend";
   /**
    * Top alpha below 0.003 returns bottom untouched whatever uIntensity is. Each channel is
    * clamped to [0, top.a] before the single-layer terms are added. A zero divisor is held at
    * 0.001, so opaque white over black stays black and black over white stays white.
    */
   public final String shaderSource = "\n                precision mediump float;\n                varying highp vec2 vTextureCoord0;\n                varying highp vec2 vTextureCoord1;\n    \n                uniform sampler2D uTexture0;\n                uniform sampler2D uTexture1;\n    \n                uniform float uIntensity;\n    \n                void main()\n                {\n                    mediump vec4 bottom = texture2D(uTexture0, vTextureCoord0);\n                    mediump vec4 top = texture2D(uTexture1, vTextureCoord1);\n                    \n                    if (0.003 > top.a) {\n                        gl_FragColor = bottom;\n                        return;\n                    }\n                      \n                    highp float ra;\n                    if (2.0 * top.r <= top.a) {\n                        ra = clamp(bottom.r*top.a - (bottom.a - bottom.r)*top.a * (top.a - 2.0*top.r) / max(2.0*top.r, 0.001), 0.0, top.a) + top.r * (1.0 - bottom.a) + bottom.r * (1.0 - top.a);\n                    } else {\n                        ra = clamp(bottom.r*top.a + (bottom.r*top.a*(2.0*top.r-top.a))/max(2.0*top.a-2.0*top.r, 0.001), 0.0, top.a) + top.r * (1.0 - bottom.a) + bottom.r * (1.0 - top.a);\n                    }\n         \n                    highp float ga;\n                    if (2.0 * top.g <= top.a) {\n                        ga = clamp(bottom.g*top.a  - (bottom.a - bottom.g)*top.a * (top.a - 2.0*top.g) / max(2.0*top.g, 0.001), 0.0, top.a) + top.g * (1.0 - bottom.a) + bottom.g * (1.0 - top.a);\n                    } else {\n                        ga = clamp(bottom.g*top.a  + (bottom.g*top.a*(2.0*top.g-top.a))/max(2.0*top.a-2.0*top.g, 0.001), 0.0, top.a) + top.g * (1.0 - bottom.a) + bottom.g * (1.0 - top.a);\n                    }\n         \n                    highp float ba;\n                    if (2.0 * top.b <= top.a) {\n                        ba = clamp(bottom.b*top.a - (bottom.a - bottom.b)*top.a * (top.a - 2.0*top.b) / max(2.0*top.b, 0.001), 0.0, top.a) + top.b * (1.0 - bottom.a) + bottom.b * (1.0 - top.a);\n                    } else {\n                        ba = clamp(bottom.b*top.a + (bottom.b*top.a*(2.0*top.b-top.a))/max(2.0*top.a-2.0*top.b, 0.001), 0.0, top.a) + top.b * (1.0 - bottom.a) + bottom.b * (1.0 - top.a);\n                    }\n         \n                    vec4 blend = vec4(ra, ga, ba, bottom.a);\n                    \n                    vec4 final = mix(bottom, blend, uIntensity);\n                    final  = clamp(final, vec4(0.0), vec4(1.0));\n                            \n                    gl_FragColor = final;\n                }\n                ";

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
