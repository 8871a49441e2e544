/*
 * Holds a GLSL ES fragment shader for a lighten blend of uTexture1 (top) over uTexture0 (bottom),
 * returned with its label and class name through ShaderFilter overrides.
 */
package photoeditor.render.gl.filter.blend;

import photoeditor.render.gl.filter.ShaderFilter;

public final class LightenBlendShader extends ShaderFilter {
   public final String className = LightenBlendShader.class.getSimpleName();
   public final String label = "LightenBlend";
   /**
    * The blend is a componentwise max that includes alpha, so the result's alpha is the larger of
    * the two. For example, bottom (0.2, 0.8, 0.5, 1) and top (0.6, 0.4, 0.5, 0.5) give (0.6, 0.8,
    * 0.5, 1). Samples are read at lowp, and top alpha below 0.003 returns bottom before any max is
    * taken.
    */
   public final String shaderSource = "\n                precision mediump float;\n                \n                varying highp vec2 vTextureCoord0;\n                varying highp vec2 vTextureCoord1;\n    \n                uniform sampler2D uTexture0;\n                uniform sampler2D uTexture1;\n    \n                uniform float uIntensity;\n    \n                void main()\n                {\n                    lowp vec4 bottom = texture2D(uTexture0, vTextureCoord0);\n                    lowp vec4 top = texture2D(uTexture1, vTextureCoord1);\n                    \n                    if (0.003 > top.a) {\n                        gl_FragColor = bottom;\n                        return;\n                    }\n    \n                    vec4 blend = max(bottom, top);\n                    vec4 final = mix(bottom, blend, uIntensity);\n                    final  = clamp(final, vec4(0.0), vec4(1.0));\n                            \n                    gl_FragColor = final;\n                }\n                ";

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
