/*
 * Holds a GLSL ES fragment shader for a difference blend of the top texture (uTexture1) over the
 * bottom texture (uTexture0), returned with its label and simple class name by ShaderFilter
 * overrides.
 */
package photoeditor.render.gl.filter.blend;

import photoeditor.render.gl.filter.ShaderFilter;

public final class DifferenceBlendShader extends ShaderFilter {
   public final String className = DifferenceBlendShader.class.getSimpleName();
   public final String label = "DifferenceBlend";
   /**
    * Each color channel becomes the absolute gap between top and bottom, while alpha stays
    * bottom.a. uIntensity then mixes from bottom toward that result, so top 0.75 over bottom 0.25
    * gives 0.5 at intensity 1 and 0.375 at intensity 0.5. Once top alpha reaches 0.003, it plays
    * no further part in the difference.
    */
   public final String shaderSource = "\n                precision mediump float;\n                \n                varying highp vec2 vTextureCoord0;\n                varying highp vec2 vTextureCoord1;\n    \n                uniform sampler2D uTexture0;\n                uniform sampler2D uTexture1;\n     \n                uniform float uIntensity;\n     \n                void main()\n                {\n                    mediump vec4 bottom = texture2D(uTexture0, vTextureCoord0);\n                    mediump vec4 top = texture2D(uTexture1, vTextureCoord1);\n                    \n                    if (0.003 > top.a) {\n                        gl_FragColor = bottom;\n                        return;\n                    }\n                      \n                    vec4 blend = vec4(abs(top.rgb - bottom.rgb), bottom.a);\n                    vec4 final = mix(bottom, blend, uIntensity);\n                    final  = clamp(final, vec4(0.0), vec4(1.0));\n                            \n                    gl_FragColor = final;\n                }\n                ";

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
