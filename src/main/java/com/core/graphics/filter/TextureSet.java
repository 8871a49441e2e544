package com.core.graphics.filter;

import com.core.graphics.gl.BasicShaderProgram;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

/**
 * white balance (WhiteBalanceFilter's program): temperature warms (above 0) or cools the picture
 * towards an orange tone, tint shifts green-magenta in YIQ's Q; both 0 by default leave colours as
 * they are; alpha unchanged
 */
public final class TextureSet extends BasicShaderProgram {
    public TextureSet() {
        super(VERTEX_SHADER, "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform lowp float temperature;\n"
                + "uniform lowp float tint;\n"
                + "const lowp vec3 warmFilter = vec3(0.93, 0.54, 0.0);\n"
                + "const mediump mat3 RGBtoYIQ = mat3(0.299, 0.587, 0.114, 0.596, -0.274, -0.322, 0.212, -0.523, 0.311);\n"
                + "const mediump mat3 YIQtoRGB = mat3(1.0, 0.956, 0.621, 1.0, -0.272, -0.647, 1.0, -1.105, 1.702);\n"
                + "void main() {\n"
                + "    lowp vec4 source = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    mediump vec3 yiq = RGBtoYIQ * source.rgb;\n"
                + "    yiq.b = clamp(yiq.b + tint * 0.5226 * 0.1, -0.5226, 0.5226);\n"
                + "    lowp vec3 rgb = YIQtoRGB * yiq;\n"
                + "    lowp vec3 processed = vec3(\n"
                + "        (rgb.r < 0.5 ? (2.0 * rgb.r * warmFilter.r) : (1.0 - 2.0 * (1.0 - rgb.r) * (1.0 - warmFilter.r))),\n"
                + "        (rgb.g < 0.5 ? (2.0 * rgb.g * warmFilter.g) : (1.0 - 2.0 * (1.0 - rgb.g) * (1.0 - warmFilter.g))),\n"
                + "        (rgb.b < 0.5 ? (2.0 * rgb.b * warmFilter.b) : (1.0 - 2.0 * (1.0 - rgb.b) * (1.0 - warmFilter.b))));\n"
                + "    gl_FragColor = vec4(mix(rgb, processed, temperature), source.a);\n"
                + "}\n", MapsKt.mapOf(TuplesKt.to("temperature", 0.0F), TuplesKt.to("tint", 0.0F)));
    }
}
