/*
 * Holds a GLSL ES fragment shader that multiplies uTexture1 (top) onto uTexture0 (bottom), with
 * its label and class name returned by ShaderFilter overrides.
 */
package photoeditor.render.gl.filter.blend;

import photoeditor.render.gl.filter.ShaderFilter;

public final class MultiplyBlendShader extends ShaderFilter {
   public final String className = MultiplyBlendShader.class.getSimpleName();
   public final String label = "MultiplyBlend";
   /**
    * All four channels go through bottom*top plus the parts each layer covers alone, so alpha
    * becomes top.a + bottom.a - top.a*bottom.a rather than staying bottom.a. For opaque layers the
    * color is the plain product, so 0.5 times 0.5 gives 0.25. Top alpha below 0.003 returns
    * bottom, and uIntensity mixes bottom toward the blend before clamping.
    */
   public final String shaderSource = "\n                precision mediump float;\n                \n                uniform sampler2D uTexture0;\n                uniform sampler2D uTexture1;\n    \n                varying highp vec2 vTextureCoord0;\n                varying highp vec2 vTextureCoord1;\n    \n                uniform float uIntensity;\n    \n                void main()\n                {\n                    mediump vec4 bottom = texture2D(uTexture0, vTextureCoord0);\n                    mediump vec4 top = texture2D(uTexture1, vTextureCoord1);\n\n                    if (0.003 > top.a) {\n                        gl_FragColor = bottom;\n                        return;\n                    }\n                                \n                    vec4 blend = bottom*top + top * (1.0 - bottom.a) + bottom * (1.0 - top.a);\n                    vec4 final = mix(bottom, blend, uIntensity);\n                    final  = clamp(final, vec4(0.0), vec4(1.0));\n                    \n                    gl_FragColor = final;\n                }\n                ";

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
