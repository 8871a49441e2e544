package editor.render.gl.shader;

/**
 * Inverts the colour and keeps the alpha; the colour is premultiplied, so it is inverted within
 * its alpha.
 */
public final class ColorInvertFilter extends ColorStepFilter {

    public ColorInvertFilter() {
        super("ColorInvert", "",
                "    color.rgb = color.a - color.rgb;\n");
    }
}
