/*
 * Supplies a one-input fragment shader that scales color saturation by blending each pixel between
 * its luminance gray and its own color.
 */
package editor.render.gl.shader;

import org.jetbrains.annotations.NotNull;

public final class SaturationFilter extends OneInputFilter {
    @NotNull
    public final String displayName;
    @NotNull
    public final String className;
    @NotNull
    public final String fragmentSource;

    @NotNull
    @Override
    public String getLabel() {
        return displayName;
    }

    @NotNull
    @Override
    public String getClassName() {
        return className;
    }

    @NotNull
    @Override
    public String getFragmentSource() {
        return fragmentSource;
    }

    public SaturationFilter() {
        String simpleName = SaturationFilter.class.getSimpleName();
        this.className = simpleName;
        this.displayName = "Saturation";
        // mix(lum, rgb, uSaturation) means 0 gives gray, 1 leaves the color as is, and values
        // above 1 push it past the original. Red (1, 0, 0) has lum 0.2125, so 0.5 gives (0.60625,
        // 0.10625, 0.10625). Results are clamped to 0..1, and alpha is otherwise unchanged.
        this.fragmentSource = "\n            precision mediump float;\n            varying highp vec2 vTextureCoord0;\n\n            uniform sampler2D uTexture0;\n            uniform mediump float uSaturation;\n            \n            const mediump vec3 lumWeight = vec3(0.2125, 0.7154, 0.0721);\n            \n            void main()\n            {\n                mediump vec4 color = texture2D(uTexture0, vTextureCoord0);\n                mediump vec4 finalColor = color;\n                \n                mediump float lum = dot(finalColor.rgb, lumWeight);\n                finalColor.rgb = mix(vec3(lum), color.rgb, uSaturation);\n\n                finalColor = clamp(finalColor, vec4(0.0), vec4(1.0));\n\n                gl_FragColor = finalColor;\n            }\n        ";
    }
}
