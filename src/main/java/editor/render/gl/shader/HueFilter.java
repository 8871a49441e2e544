package editor.render.gl.shader;

/**
 * Turns the hue by uHue radians in YIQ space; luminance and chroma stay.
 */
public final class HueFilter extends ColorStepFilter {

    public HueFilter() {
        super("Hue", "uniform mediump float uHue;\n",
                "    mediump vec3 yiq = mat3(0.299, 0.596, 0.211, 0.587, -0.274, -0.523, 0.114, -0.322, 0.312) * color.rgb;\n" +
                "    float hue = atan(yiq.z, yiq.y) + uHue;\n" +
                "    float chroma = length(yiq.yz);\n" +
                "    yiq.yz = chroma * vec2(cos(hue), sin(hue));\n" +
                "    color.rgb = mat3(1.0, 1.0, 1.0, 0.956, -0.272, -1.106, 0.621, -0.647, 1.703) * yiq;\n");
    }
}
