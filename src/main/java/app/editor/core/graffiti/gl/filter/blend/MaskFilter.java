package app.editor.core.graffiti.gl.filter.blend;

/** Keeps the image where the mask is painted: each pixel takes the mask's alpha there. */
public class MaskFilter extends BlendFilter {
    public static final String FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform sampler2D inputImageTexture2;\n"
            + "void main() {\n"
            + "    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    lowp float alpha = texture2D(inputImageTexture2, textureCoordinate).a;\n"
            + "    gl_FragColor = vec4(color.rgb * alpha, alpha);\n"
            + "}";

    public MaskFilter() {
        super(FRAGMENT_SHADER);
    }
}
