/*
 * Builds a contrast shader program. The vertex stage maps positions and texture coordinates
 * through two 3x3 affine matrices. The fragment stage moves each RGB channel away from or toward
 * mid-grey by the filter_contrast uniform and leaves alpha untouched.
 */
package com.core.graphics.filter;

import com.core.graphics.gl.BasicShaderProgram;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class ContrastShaderFilter extends BasicShaderProgram {
    public ContrastShaderFilter() {
        // Output is (c - 0.5) * filter_contrast + 0.5, so the default 1.0 leaves colors unchanged;
        // with 2.0 a channel of 0.75 becomes 1.0 and 0.25 becomes 0.0.
        super("\n                attribute vec4 a_Position;\n                attribute mediump vec2 a_TexCoord;\n\n                varying mediump vec2 textureCoordinate;\n\n                uniform mediump mat3 u_PositionAffineTransform;\n                uniform mediump mat3 u_TextureAffineTransform;\n\n                void main()\n                {\n                    gl_Position = vec4((u_PositionAffineTransform * a_Position.xyz), 1);\n                    textureCoordinate = (u_TextureAffineTransform * vec3(a_TexCoord.xy, 1)).xy;\n                }\n                ", ""
                + "\n        varying highp vec2 textureCoordinate;\n\n        uniform sampler2D inputImageTexture;\n        uniform lowp float filter_contrast;\n\n        void main()\n        {\n            lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n            gl_FragColor = vec4(((textureColor.rgb - vec3(0.5)) * filter_contrast + vec3(0.5)), textureColor.w);\n        }\n        ", MapsKt.hashMapOf(TuplesKt.to("filter_contrast", Float.valueOf(1.0F))));
    }
}
