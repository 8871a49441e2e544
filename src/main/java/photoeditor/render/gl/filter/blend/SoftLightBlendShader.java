/*
 * Holds a GLSL ES fragment shader for a soft light blend of uTexture1 (top) over uTexture0
 * (bottom), with its label and class name returned by ShaderFilter overrides. Pixels whose top
 * alpha is under 0.003 keep the bottom. Other pixels get the blend, mixed with the bottom by
 * uIntensity and clamped to [0, 1].
 */
package photoeditor.render.gl.filter.blend;

import photoeditor.render.gl.filter.ShaderFilter;

/**
 * With opaque layers the blend reduces to bottom*(bottom + 2*top*(1 - bottom)). A top of 0.5
 * therefore leaves any bottom unchanged, and black squares it. Bottom 0.25 under white gives
 * 0.25*(0.25 + 1.5) = 0.4375, so lighter tops lift the bottom.
 */
public final class SoftLightBlendShader extends ShaderFilter {
   public final String className = SoftLightBlendShader.class.getSimpleName();
   public final String label = "SoftLightBlend";
   /**
    * The blend divides by bottom.a, or by 1 where bottom.a is 0, so a transparent bottom gives top.
    * All four channels are blended, so alpha works out to top.a + bottom.a - top.a*bottom.a; for
    * example, 0.5 and 0.5 give 0.75.
    */
   public final String shaderSource = "\n                precision mediump float;\n                \n                varying highp vec2 vTextureCoord0;\n                varying highp vec2 vTextureCoord1;\n    \n                uniform sampler2D uTexture0;\n                uniform sampler2D uTexture1;\n     \n     \n                uniform float uIntensity;\n     \n                void main()\n                {\n                    lowp vec4 bottom = texture2D(uTexture0, vTextureCoord0);\n                    lowp vec4 top = texture2D(uTexture1, vTextureCoord1);\n                    \n                    if (0.003 > top.a) {\n                        gl_FragColor = bottom;\n                        return;\n                    }\n                              \n                    lowp float alphaDivisor = bottom.a + step(bottom.a, 0.0);\n                    vec4 blend = bottom * (top.a * (bottom / alphaDivisor) + (2.0 * top * (1.0 - (bottom / alphaDivisor)))) + top * (1.0 - bottom.a) + bottom * (1.0 - top.a);\n                \n                    vec4 final = mix(bottom, blend, uIntensity);\n                    final  = clamp(final, vec4(0.0), vec4(1.0));\n                            \n                    gl_FragColor = final;\n\n                }\n                ";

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
