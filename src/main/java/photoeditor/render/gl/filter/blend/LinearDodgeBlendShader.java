/*
 * Holds a GLSL ES fragment shader for an additive linear dodge of uTexture1 (top) onto uTexture0
 * (bottom), with its label and class name returned by ShaderFilter overrides.
 */
package photoeditor.render.gl.filter.blend;

import photoeditor.render.gl.filter.ShaderFilter;

public final class LinearDodgeBlendShader extends ShaderFilter {
   public final String className = LinearDodgeBlendShader.class.getSimpleName();
   public final String label = "LinearDodgeBlend";
   /**
    * Each color channel is bottom + top clamped to [0, 1], with alpha kept at bottom.a, so 0.7
    * plus 0.6 saturates at 1 and 0.2 plus 0.3 gives 0.5. Top alpha matters only through the 0.003
    * cutoff that returns bottom. At uIntensity 0.5, a bottom of 0.2 and a blend of 0.5 yield 0.35.
    */
   public final String shaderSource = "\n                precision mediump float;\n                \n                varying highp vec2 vTextureCoord0;\n                varying highp vec2 vTextureCoord1;\n    \n                uniform sampler2D uTexture0;\n                uniform sampler2D uTexture1;\n     \n                uniform float uIntensity;\n     \n                void main()\n                {\n                    lowp vec4 bottom = texture2D(uTexture0, vTextureCoord0);\n                    lowp vec4 top = texture2D(uTexture1, vTextureCoord1);\n                    \n                    if (0.003 > top.a) {\n                        gl_FragColor = bottom;\n                        return;\n                    }\n                              \n                    vec4 blend = vec4(clamp(bottom.rgb + top.rgb, vec3(0.0), vec3(1.0)), bottom.a);\n                    vec4 final = mix(bottom, blend, uIntensity);\n                    final  = clamp(final, vec4(0.0), vec4(1.0));\n                            \n                    gl_FragColor = final;\n                }\n                ";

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
