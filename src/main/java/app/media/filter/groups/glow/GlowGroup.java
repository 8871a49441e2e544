/*
 * Builds a filter graph with three registered entry points. tint feeds a blur and then a pattern
 * filter, whose output src blends with the glow texture. src is then combined with the group input
 * in eft2, the terminal filter. Input slots are registered explicitly on both blends, so each one
 * receives its two sources in a fixed order.
 */
package app.media.filter.groups.glow;

import android.content.Context;

import app.media.filter.blur.BlurFilter;
import app.media.filter.texture.PatternFilter;
import app.media.filter.texture.TextureFilter;

import imaging.core.gl.filter.FilterGroup;
import imaging.core.gl.filter.adjust.TintFilter;
import imaging.core.gl.filter.blend.BlendFilter;
import imaging.core.gl.filter.blend.effect;
import imaging.core.gl.filter.input.InputFilter;

public class GlowGroup extends FilterGroup {

    public TintFilter tint;
    public TextureFilter glow;
    public InputFilter group;
    public float scale;

    public GlowGroup(Context ctx) {
        // scale is read only here, as the TintFilter's second argument, so changing the field
        // later does not reach tint.
        scale = 1.0f;
        tint = new TintFilter(2, scale);
        group = new InputFilter();

        PatternFilter lines = new PatternFilter(ctx, "lh5gRrL4N", 1);
        BlurFilter blur = new BlurFilter(ctx, 2.0f, 2.0f);
        glow = new TextureFilter(ctx, "jzKhYwnM7");
        glow.setIntensity(1.6f);

        tint.addTarget(blur);
        blur.addTarget(lines);
        BlendFilter src = new BlendFilter();
        lines.addTarget(src);
        glow.addTarget(src);

        src.registerInputLocation(lines, 0);
        src.registerInputLocation(glow, 1);

        effect eft2 = new effect();
        src.addTarget(eft2);

        group.addTarget(eft2);
        eft2.addTarget(this);
        eft2.registerInputLocation(src, 0);
        eft2.registerInputLocation(group, 1);

        registerInitialFilter(tint);
        registerInitialFilter(glow);
        registerInitialFilter(group);

        registerFilter(blur);
        registerFilter(lines);
        registerFilter(src);
        registerTerminalFilter(eft2);
    }
}
