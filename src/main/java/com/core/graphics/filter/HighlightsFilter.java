/*
 * Builds a shader program that adds the single uniform hightlights to the red, green and blue
 * channels of every sampled pixel and keeps alpha, after the same affine vertex transform the
 * other filters use.
 */
package com.core.graphics.filter;

import com.core.graphics.gl.BasicShaderProgram;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class HighlightsFilter extends BasicShaderProgram {
   public HighlightsFilter() {
      // The uniform is named hightlights in both the shader source and the defaults map, so any
      // setter must use that exact spelling; the default 1.0 adds a full unit to each channel,
      // e.g. 0.2 becomes 1.2.
      super("\n                attribute vec4 a_Position;\n                attribute mediump vec2 a_TexCoord;\n\n                varying mediump vec2 textureCoordinate;\n\n                uniform mediump mat3 u_PositionAffineTransform;\n                uniform mediump mat3 u_TextureAffineTransform;\n\n                void main()\n                {\n                    gl_Position = vec4((u_PositionAffineTransform * a_Position.xyz), 1);\n                    textureCoordinate = (u_TextureAffineTransform * vec3(a_TexCoord.xy, 1)).xy;\n                }\n                ", "\n        varying highp vec2 textureCoordinate;\n\n        uniform sampler2D inputImageTexture;\n        uniform lowp float hightlights;\n\n        void main()\n        {\n            lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n            gl_FragColor = vec4((textureColor.rgb + vec3(hightlights)), textureColor.w);\n        }\n        ", MapsKt.hashMapOf(TuplesKt.to("hightlights", Float.valueOf(1.0F))));
   }
}
