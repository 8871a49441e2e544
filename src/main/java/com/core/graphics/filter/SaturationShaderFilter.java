package com.core.graphics.filter;

import com.core.graphics.gl.BasicShaderProgram;

import java.util.Collections;

/**
 * mixes each pixel between its luminance grey (saturation 0) and itself (the default 1.0); above 1
 * pushes colours further from grey; alpha unchanged
 */
public final class SaturationShaderFilter extends BasicShaderProgram {
    public SaturationShaderFilter() {
        super(VERTEX_SHADER, "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform lowp float saturation;\n"
                + "const mediump vec3 luminanceWeighting = vec3(0.2125, 0.7154, 0.0721);\n"
                + "void main() {\n"
                + "    lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    lowp float luminance = dot(textureColor.rgb, luminanceWeighting);\n"
                + "    gl_FragColor = vec4(mix(vec3(luminance), textureColor.rgb, saturation), textureColor.w);\n"
                + "}\n", Collections.singletonMap("saturation", 1.0F));
    }
}
