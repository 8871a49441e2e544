/*
 * Holds a GLSL ES fragment shader that color-dodges the top texture (uTexture1) onto the bottom
 * texture (uTexture0), and returns it with a label and class name through three ShaderFilter
 * overrides. A pixel whose top alpha is below 0.003 passes the bottom through. Otherwise the
 * dodged color keeps the bottom's alpha, is mixed with the bottom by uIntensity, and is clamped to
 * [0, 1].
 */
package photoeditor.render.gl.filter.blend;

import photoeditor.render.gl.filter.ShaderFilter;

public final class ColorDodgeBlendShader extends ShaderFilter {
   public final String className = ColorDodgeBlendShader.class.getSimpleName();
   public final String label = "ColorDodgeBlend";
   /**
    * Where top.rgb*bottom.a + bottom.rgb*top.a exceeds top.a*bottom.a, the channel saturates to
    * that product plus the terms each layer covers alone. Otherwise bottom.rgb*top.a is divided by
    * one minus the unpremultiplied top, which is capped at 0.99 so the divisor never falls below
    * 0.01. Opaque example: top 0.5 over bottom 0.25 sums to 0.75, which is not above 1, so the
    * result is 0.25 / 0.5 = 0.5. Top 0.8 over bottom 0.5 sums to 1.3 and gives 1.
    */
   public final String shaderSource = "\n                precision mediump float;\n     \n                varying highp vec2 vTextureCoord0;\n                varying highp vec2 vTextureCoord1;\n     \n                uniform sampler2D uTexture0;\n                uniform sampler2D uTexture1;\n     \n                uniform float uIntensity;\n     \n                void main()\n                {\n                    vec4 bottom = texture2D(uTexture0, vTextureCoord0);\n                    vec4 top = texture2D(uTexture1, vTextureCoord1);\n                    \n                    if (0.003 > top.a) {\n                        gl_FragColor = bottom;\n                        return;\n                    }\n                               \n                    vec3 baseOverlayAlphaProduct = vec3(top.a * bottom.a);\n                    vec3 rightHandProduct = top.rgb * (1.0 - bottom.a) + bottom.rgb * (1.0 - top.a);\n         \n                    vec3 firstBlendColor = baseOverlayAlphaProduct + rightHandProduct;\n                    vec3 overlayRGB = clamp((top.rgb / clamp(top.a, 0.01, 1.0)) * step(0.0, top.a), 0.0, 0.99);\n         \n                    vec3 secondBlendColor = (bottom.rgb * top.a) / (1.0 - overlayRGB) + rightHandProduct;\n         \n                    vec3 colorChoice = step((top.rgb * bottom.a + bottom.rgb * top.a), baseOverlayAlphaProduct);\n         \n                    vec4 blend = vec4(mix(firstBlendColor, secondBlendColor, colorChoice), bottom.a);\n                    \n                    vec4 final = mix(bottom, blend, uIntensity);\n                    final  = clamp(final, vec4(0.0), vec4(1.0));\n        \n                    gl_FragColor = final;\n                }\n                ";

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
