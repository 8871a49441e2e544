/*
 * Holds a GLSL ES fragment shader for a linear burn of uTexture1 (top) over uTexture0 (bottom),
 * with its label and class name returned by ShaderFilter overrides.
 */
package photoeditor.render.gl.filter.blend;

import photoeditor.render.gl.filter.ShaderFilter;

public final class LinearBurnBlendShader extends ShaderFilter {
   public final String className = LinearBurnBlendShader.class.getSimpleName();
   public final String label = "LinearBurnBlend";
   /**
    * Each channel is bottom + top - top.a, clamped to [0, 1], and alpha stays bottom.a. For an
    * opaque top, 0.7 over bottom 0.6 gives 0.3, while 0.3 over 0.4 gives -0.3 and clamps to 0.
    * With top.a at 0.5, top 0.4 over bottom 0.6 gives 0.5. Top alpha below 0.003 returns bottom,
    * and uIntensity mixes toward the blend.
    */
   public final String shaderSource = "\n                precision mediump float;\n                \n                varying highp vec2 vTextureCoord0;\n                varying highp vec2 vTextureCoord1;\n    \n                uniform sampler2D uTexture0;\n                uniform sampler2D uTexture1;\n     \n                uniform float uIntensity;\n     \n                void main()\n                {\n                    lowp vec4 bottom = texture2D(uTexture0, vTextureCoord0);\n                    lowp vec4 top = texture2D(uTexture1, vTextureCoord1);\n                    \n                    if (0.003 > top.a) {\n                        gl_FragColor = bottom;\n                        return;\n                    }\n                              \n                    vec4 blend = vec4(clamp(bottom.rgb + top.rgb - vec3(1.0)*top.a, vec3(0.0), vec3(1.0)), bottom.a);\n                    vec4 final = mix(bottom, blend, uIntensity);\n                    final = clamp(final, vec4(0.0), vec4(1.0));\n                            \n                    gl_FragColor = final;\n                }\n                ";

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
