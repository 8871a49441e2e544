/*
 * Applies a zoom blur that streaks each pixel of one texture toward a centre point given in
 * pixels, averaging samples taken along the line from the pixel toward uImageCenterX and
 * uImageCenterY. Texture coordinates are converted to pixels with uWidth and uHeight, so the
 * distance and the streak length are both measured in pixels. The vertex stage comes from
 * OneInputFilter.
 */
package editor.render.gl.shader;

public final class RadialZoomBlurFilter extends OneInputFilter {

    final public String filterClassName = RadialZoomBlurFilter.class.getSimpleName();
    final public String filterName = "RadialZoomBlur";
    final public String fragmentShader =
            "\n" +
            "            precision highp float;\n" +
            "            \n" +
            "            uniform sampler2D uTexture0;\n" +
            "\n" +
            "            uniform float uBlurSize;\n" +
            "            uniform float uWidth;\n" +
            "            uniform float uHeight;\n" +
            "            uniform float uImageCenterX;\n" +
            "            uniform float uImageCenterY;\n" +
            "            \n" +
            "            varying vec2 vTextureCoord0;\n" +
            "\n" +
            "            void main()\n" +
            "            {\n" +
            "                vec4 color = texture2D(uTexture0, vTextureCoord0);\n" +
            "                vec4 sum = vec4(0.0);\n" +
            "                vec2 originWH = vec2(uWidth, uHeight);\n" +
            "                vec2 originXY = vTextureCoord0*originWH;\n" +
            "                vec2 originImageCenter = vec2(uImageCenterX, uImageCenterY);\n" +
            "                vec2 originDelta = originXY - originImageCenter;\n" +
            "\n" +
            "                float step = 50.0;\n" +
            "                float l0 = length(originDelta);\n" +
            "                float l1 = uBlurSize*step;\n" +
            "                vec2 originP0 = originImageCenter;\n" +
            "                int m = int(l0);\n" +
            "                if (l0 > l1) {\n" +
            "                    float alpha = l1/l0;\n" +
            "                    originP0 = mix(originXY, originImageCenter, alpha);\n" +
            "                    m = int(l1);\n" +
            "                }\n" +
            "                if (0 == m) {\n" +
            "                    gl_FragColor = color; \n" +
            "                    return;\n" +
            "                }\n" +
            "                float a = 1.0/float(m);\n" +
            "                int count = 0;\n" +
            "                for (int i=0; i<=m; i++) {\n" +
            "                    count++;\n" +
            "                    float k = float(i);\n" +
            "                    vec2 newOriginXY = mix(originP0, originXY, a*k);\n" +
            "                    sum += texture2D(uTexture0, newOriginXY/originWH);\n" +
            "                }\n" +
            "\n" +
            "                sum /= float(count);\n" +
            "                sum.rgb = sum.a > 0.0 ? color.a*sum.rgb/sum.a : vec3(0.0); \n" +
            "                sum.a = color.a;\n" +
            "                sum = clamp(sum, vec4(0.0), vec4(color.a));    \n" +
            "                \n" +
            "                gl_FragColor = sum;\n" +
            "            }\n" +
        "        ";

    public RadialZoomBlurFilter() {
        super();
    }

    @Override
    public String getLabel() {
        return filterName;
    }

    @Override
    public String getClassName() {
        return filterClassName;
    }

    @Override
    public String getFragmentSource() {
        return fragmentShader;
    }
}
