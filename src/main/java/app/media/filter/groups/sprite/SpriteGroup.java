/*
 * Builds a chain that runs from the contrast- and brightness-adjusted outline filter through tone,
 * scale and blur into a BitmapSprite that adds a loaded bitmap. The result is combined with the
 * unprocessed shadow input in eft1, the terminal filter. outline and shadow are the two registered
 * entry points.
 */
package app.media.filter.groups.sprite;

import android.content.Context;

import app.media.filter.blur.BlurFilter;
import photoeditor.effects.filter.chain.ColorAdjustFilter;

import imaging.core.gl.filter.FilterGroup;
import imaging.core.gl.filter.adjust.ToneFilter;
import imaging.core.gl.filter.blend.effect;
import imaging.core.gl.filter.input.InputFilter;
import imaging.core.gl.filter.sampling.scale;

public class SpriteGroup extends FilterGroup {

    public ColorAdjustFilter outline = new ColorAdjustFilter();
    public InputFilter shadow = new InputFilter();

    public SpriteGroup(Context ctx) {
        // Contrast 1.4 and brightness -0.05 are set once here; outline is public, so callers can
        // change them later.
        outline.setContrast(1.4f);
        outline.setBrightness(-0.05f);

        ToneFilter light = new ToneFilter(1, 4.0f, 0.03f);
        BitmapSprite bitmap = new BitmapSprite(ctx, "NCTczRCZc");
        BlurFilter blur = new BlurFilter(ctx, 2.0f, 2.0f);
        scale scaler = new scale(2, 2.0f);

        // color adjust -> tone -> scale -> blur -> bitmap overlay
        outline.addTarget(light);
        light.addTarget(scaler);
        scaler.addTarget(blur);
        blur.addTarget(bitmap);

        effect eft1 = new effect();
        bitmap.addTarget(eft1);
        shadow.addTarget(eft1);
        eft1.addTarget(this);
        // Slot 0 takes the sprite output and slot 1 the shadow input.
        eft1.registerInputLocation(bitmap, 0);
        eft1.registerInputLocation(shadow, 1);

        registerInitialFilter(outline);
        registerInitialFilter(shadow);

        registerFilter(light);
        registerFilter(blur);
        registerFilter(scaler);
        registerFilter(bitmap);
        registerTerminalFilter(eft1);
    }
}
