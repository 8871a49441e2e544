/*
 * Supplies a one-input fragment shader that blurs each pixel along a circular arc around an image
 * center given in pixels, giving a spinning blur. FilterManager stores the linked program under
 * the RadialSpinBlur label.
 */
package editor.render.gl.shader;

import org.jetbrains.annotations.NotNull;

public final class RadialSpinBlurFilter extends OneInputFilter {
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

    public RadialSpinBlurFilter() {
        String simpleName = RadialSpinBlurFilter.class.getSimpleName();
        this.className = simpleName;
        this.displayName = "RadialSpinBlur";
        // Each pixel averages 51 samples taken at its own distance from the center. Their angles
        // are spread evenly from -phi to +phi around the pixel's own angle, with phi =
        // 0.25*uBlurSize radians: uBlurSize 2 gives k 0 at -0.5, k 25 at 0 and k 50 at +0.5. The
        // average is divided by its alpha and scaled by this pixel's alpha, or set to black if the
        // average alpha is 0, then clamped to that alpha.
        this.fragmentSource = "\n            precision highp float;\n            \n            uniform sampler2D uTexture0;\n\n            uniform float uBlurSize;\n            uniform float uWidth;\n            uniform float uHeight;\n            uniform float uImageCenterX;\n            uniform float uImageCenterY;\n            varying vec2 vTextureCoord0;\n\n            void main()\n            {\n                vec4 color = texture2D(uTexture0, vTextureCoord0);\n                vec4 sum = vec4(0.0);\n                vec2 originWH = vec2(uWidth, uHeight);\n                vec2 originXY = vTextureCoord0*originWH;\n                vec2 originImageCenter = vec2(uImageCenterX, uImageCenterY);\n                vec2 originDelta = originXY - originImageCenter; \n                float originAlpha = atan(originDelta.y, originDelta.x); \n                float originLen = length(originDelta);\n                float phi = 0.25*uBlurSize;\n                for (int i=0; i<=50; i++) {\n                    float k = float(i); \n                    float originBeta = originAlpha + mix(-phi, phi, 0.02*k); \n                    vec2 newOriginXY = originImageCenter + originLen*vec2(cos(originBeta), sin(originBeta));\n                    sum += texture2D(uTexture0, newOriginXY/originWH);\n                } \n                sum /= 51.0;\n                sum.rgb = sum.a > 0.0 ? color.a*sum.rgb/sum.a : vec3(0.0); \n                sum.a = color.a;\n                sum = clamp(sum, vec4(0.0), vec4(color.a));    \n                \n                gl_FragColor = sum;\n            }\n        ";
    }

}
