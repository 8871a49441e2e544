package photoeditor.effects.support.graphics;

/**
 * Fragment shaders of the effect chains' colour nodes.
 */
public final class ShaderSources {
    /**
     * Colour parameters: brightness added, contrast around mid-grey, saturation from grey.
     */
    public static final String ADJUST = "uniform float u_Contrast;\n"
            + "uniform float u_Saturation;\n"
            + "uniform float u_Brightness;\n"
            + "vec3 adjust(vec3 color) {\n"
            + "    color = (color + vec3(u_Brightness) - vec3(0.5)) * u_Contrast + vec3(0.5);\n"
            + "    return clamp(mix(vec3(dot(color, luminanceWeighting)), color, u_Saturation), 0.0, 1.0);\n"
            + "}\n";

    public static String getColorParamShader() {
        return app.imaging.support.common.ShaderSources.HEADER + ADJUST + "void main() {\n"
                + "    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    gl_FragColor = vec4(adjust(color.rgb), color.a);\n"
                + "}\n";
    }
}
