package wallpaper.engine.renderer.filter.blend;

/**
 * Add blend: the top is added to the bottom, each channel up to 1.
 */
public final class AddBlendShader extends BlendModeShader {

    public AddBlendShader() {
        super("AddBlend", "", "min(bottom.rgb + top.rgb, vec3(1.0))");
    }
}
