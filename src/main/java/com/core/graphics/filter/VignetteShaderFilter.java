/*
 * Supplies the vignette shader pair. The vertex stage applies affine transforms to positions and
 * texture coordinates, and the fragment stage darkens pixels by their distance from the image
 * center, scaled by alpha.
 */
package com.core.graphics.filter;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import com.core.graphics.gl.BasicShaderProgram;

public final class VignetteShaderFilter extends BasicShaderProgram {

    public VignetteShaderFilter() {
        // toUnit maps a texture coordinate c to sqrt2·(c − 0.5), so the center has length 0 and
        // each corner has length 1. Beyond innerRadius the pixel is mixed toward black by
        // ratio·alpha while its own alpha is kept. With innerRadius 0.7 and alpha 0.5, a corner
        // gets ratio 1 and 50% darkening, and a point at length 0.85 gets ratio 0.5 and 25%. The
        // map is keyed by the fragment shader's two uniform names.
        super(
                "\n                attribute vec4 a_Position;\n                attribute mediump vec2 a_TexCoord;\n\n                varying mediump vec2 textureCoordinate;\n\n                uniform mediump mat3 u_PositionAffineTransform;\n                uniform mediump mat3 u_TextureAffineTransform;\n\n                void main()\n                {\n                    gl_Position = vec4((u_PositionAffineTransform * a_Position.xyz), 1);\n                    textureCoordinate = (u_TextureAffineTransform * vec3(a_TexCoord.xy, 1)).xy;\n                }\n                ",
                "\n        varying highp vec2 textureCoordinate;\n\n        uniform sampler2D inputImageTexture;\n        uniform lowp float innerRadius;\n        uniform lowp float alpha;\n\n        const mediump mat3 toUnit = mat3(1.414213562373095, 0, 0, 0, 1.414213562373095, 0, -0.7071067811865475, -0.7071067811865475, 0);\n\n        void main()\n        {\n            lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n            mediump vec2 p = (toUnit * vec3(textureCoordinate.xy, 1)).xy;\n            mediump float length = sqrt(p.x * p.x + p.y * p.y);\n            float ratio = 0.0;\n            if (length > innerRadius) { // innerRadius can not equal to 1\n                ratio = (length - innerRadius) / (1.0 - innerRadius);\n            }\n            lowp vec4 textureColor2 = vec4(0, 0, 0, ratio);\n            gl_FragColor = vec4(mix(textureColor.rgb, textureColor2.rgb, textureColor2.a * alpha), textureColor.a);\n        }\n        ",
                MapsKt.mapOf(TuplesKt.to("innerRadius", 0.7F), TuplesKt.to("alpha", 0.5F)));
    }
}
