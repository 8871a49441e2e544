package com.core.graphics.filter;

import com.core.graphics.gl.BasicShaderProgram;

import java.util.Collections;

/**
 * unsharp step over the four neighbours one texel away (imageWidthFactor, imageHeightFactor):
 * the centre gains 1 + 4 * sharpness and each neighbour gives sharpness; 0 (the default) leaves
 * the picture as it is; alpha unchanged
 */
public final class SharpenShader extends BasicShaderProgram {
    public SharpenShader() {
        super(VERTEX_SHADER, "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform highp float imageWidthFactor;\n"
                + "uniform highp float imageHeightFactor;\n"
                + "uniform lowp float sharpness;\n"
                + "void main() {\n"
                + "    highp vec2 dx = vec2(imageWidthFactor, 0.0);\n"
                + "    highp vec2 dy = vec2(0.0, imageHeightFactor);\n"
                + "    lowp vec4 centre = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    lowp vec3 around = texture2D(inputImageTexture, textureCoordinate - dx).rgb\n"
                + "        + texture2D(inputImageTexture, textureCoordinate + dx).rgb\n"
                + "        + texture2D(inputImageTexture, textureCoordinate - dy).rgb\n"
                + "        + texture2D(inputImageTexture, textureCoordinate + dy).rgb;\n"
                + "    gl_FragColor = vec4(centre.rgb * (1.0 + 4.0 * sharpness) - around * sharpness, centre.w);\n"
                + "}\n", Collections.singletonMap("sharpness", 0.0F));
    }
}
