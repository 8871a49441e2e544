package app.filter.common.util;

import static app.imaging.support.common.ShaderSources.HEADER;

/**
 * Fragment shaders of the preset filters.
 */
public final class ShaderSources {
    /**
     * The picture's grey tone (its luminance), alpha kept.
     */
    public static String toneShader() {
        return HEADER + "void main() {\n"
                + "    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    gl_FragColor = vec4(vec3(dot(color.rgb, luminanceWeighting)), color.a);\n"
                + "}\n";
    }
}
