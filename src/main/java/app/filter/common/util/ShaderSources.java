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

    /**
     * The picture mixed with its colour in the lookup table (inputImageTexture2) by strength in
     * percent, then the colour parameters (u_Contrast, u_Saturation, u_Brightness).
     */
    public static String colorGradeShader(float strength) {
        return photoeditor.effects.support.graphics.ShaderSources.body(photoeditor.effects.support.graphics.ShaderSources.ADJUST
                + photoeditor.effects.support.graphics.ShaderSources.LOOKUP,
                "vec4(adjust(mix(color.rgb, lookup(color.rgb).rgb, " + strength / 100f + ")), color.a)");
    }
}
