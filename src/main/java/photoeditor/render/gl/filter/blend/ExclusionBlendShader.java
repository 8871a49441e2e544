/*
 * Holds a GLSL ES fragment shader for an exclusion blend of the top texture (uTexture1) over the
 * bottom texture (uTexture0), with its label and class name returned through ShaderFilter
 * overrides.
 */
package photoeditor.render.gl.filter.blend;

import photoeditor.render.gl.filter.ShaderFilter;

public final class ExclusionBlendShader extends ShaderFilter {
   public final String className = ExclusionBlendShader.class.getSimpleName();
   public final String label = "ExclusionBlend";
   /**
    * The blend follows the formula in the shader's own comment, with Sca read from top and Dca
    * from bottom, and keeps bottom.a as alpha. For opaque layers it reduces to top + bottom -
    * 2*top*bottom. For example, 0.5 and 0.5 give 0.5, and top 1 over bottom 0.25 gives 0.75, so
    * white inverts the bottom. Pixels with top alpha below 0.003 return bottom, and uIntensity
    * mixes bottom toward the blend before clamping.
    */
   public final String shaderSource = "\n                precision mediump float;\n                  \n                varying highp vec2 vTextureCoord0;\n                varying highp vec2 vTextureCoord1;\n    \n                uniform sampler2D uTexture0;\n                uniform sampler2D uTexture1;\n     \n                uniform float uIntensity;\n     \n                void main()\n                {\n                    mediump vec4 bottom = texture2D(uTexture0, vTextureCoord0);\n                    mediump vec4 top = texture2D(uTexture1, vTextureCoord1);\n                    \n                    if (0.003 > top.a) {\n                        gl_FragColor = bottom;\n                        return;\n                    }\n                               \n                    //     Dca = (Sca.Da + Dca.Sa - 2.Sca.Dca) + Sca.(1 - Da) + Dca.(1 - Sa)\n         \n                    vec4 blend = vec4((top.rgb * bottom.a + bottom.rgb * top.a - 2.0 * top.rgb * bottom.rgb) + top.rgb * (1.0 - bottom.a) + bottom.rgb * (1.0 - top.a), bottom.a);\n                \n                    vec4 final = mix(bottom, blend, uIntensity);\n                    final  = clamp(final, vec4(0.0), vec4(1.0));\n                            \n                    gl_FragColor = final;\n                }\n                ";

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
