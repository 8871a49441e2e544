package wallpaper.engine.renderer.filter.blend;

/**
 * Subtract blend: the top is taken from the bottom, each channel down to 0.
 */
public final class SubtractBlendShader extends BlendModeShader {

    public SubtractBlendShader() {
        super("SubtractBlend", "", "max(bottom.rgb - top.rgb, vec3(0.0))");
    }
}
