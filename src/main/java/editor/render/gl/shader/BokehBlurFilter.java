/*
 * Supplies a one-input GLSL fragment shader that gives each pixel the color of the brightest of 13
 * nearby samples, rescaled to the pixel's own alpha. The getters override the base ones to return
 * the label, the class name and the shader text. FilterManager stores the linked program under the
 * label.
 */
package editor.render.gl.shader;

import org.jetbrains.annotations.NotNull;

public final class BokehBlurFilter extends OneInputFilter {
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

    public BokehBlurFilter() {
        String simpleName = BokehBlurFilter.class.getSimpleName();
        this.className = simpleName;
        // FilterManager uses this exact string as the programIds key for this shader, so changing
        // it changes the lookup key.
        this.displayName = "BokenBlur";
        // The 13 offsets form a diamond of pixel steps up to 3 away, scaled by 1/uWidth and
        // 1/uHeight; at uWidth 1000, offset (3, 0) moves 0.003 in texture space. Brightness
        // weights are 0.3, 0.6 and 0.1, so pure green (0.6) beats pure red (0.3), and only a
        // strictly brighter sample replaces the current winner, so ties keep the earlier offset.
        // The winner's rgb is divided by its alpha and multiplied by the center alpha a, then
        // every channel is clamped to a; if no sample is brighter than 0, the result is black with
        // alpha a.
        this.fragmentSource = "\n            precision highp float;\n            \n            uniform sampler2D uTexture0;\n\n            uniform float uWidth;\n            uniform float uHeight;\n            \n            varying vec2 vTextureCoord0;\n\n            void main()\n            {\n                vec2 originWH = vec2(uWidth, uHeight);\n                vec2 originXY = vTextureCoord0*originWH;\n                float widthStep = 1.0/(uWidth);\n                float heightStep = 1.0/(uHeight);\n                vec2 whStep = vec2(widthStep, heightStep);\n                vec3 f = vec3(0.3, 0.6, 0.1);\n\n                vec4 colorMax[4];\n                colorMax[0] = vec4(0.0);\n                colorMax[1] = vec4(0.0);\n                colorMax[2] = vec4(0.0);\n                colorMax[3] = vec4(0.0);\n                vec4 color = vec4(0.0);\n                float brightness = 0.0;\n                float brightnessMax = 0.0;\n                colorMax[0] = color;\n\n                vec2 offset[13];\n                offset[0] = vec2(0.0, 3.0);\n                offset[1] = vec2(-2.0, 2.0);\n                offset[2] = vec2(2.0, 2.0);\n                offset[3] = vec2(-1.0, 1.0);\n                offset[4] = vec2(1.0, 1.0);\n                offset[5] = vec2(-3.0, 0.0);\n                offset[6] = vec2(0.0, 0.0);\n                offset[7] = vec2(3.0, 0.0);\n                offset[8] = vec2(-1.0, -1.0);\n                offset[9] = vec2(1.0, -1.0);\n                offset[10] = vec2(-2.0, -2.0);\n                offset[11] = vec2(2.0, -2.0);\n                offset[12] = vec2(0.0, -3.0);\n                for (int i=0; i<13; i++) {\n                    color = texture2D(uTexture0, vTextureCoord0+whStep*offset[i]);\n                    brightness = dot(color.rgb, f);\n                    if (brightness > brightnessMax) {\n                        brightnessMax = brightness;\n                        colorMax[0] = color;\n                    }   \n                }\n                float a = texture2D(uTexture0, vTextureCoord0).a;\n                \n                vec4 finalColor = colorMax[0];\n                finalColor.rgb = finalColor.a > 0.0 ? a*finalColor.rgb/finalColor.a : vec3(0.0); \n                finalColor.a = a;\n                finalColor = clamp(finalColor, vec4(0.0), vec4(a));    \n                \n                gl_FragColor = finalColor;\n            }\n        ";
    }

}
