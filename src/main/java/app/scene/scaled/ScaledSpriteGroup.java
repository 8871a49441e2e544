/*
 * Builds a chain that starts at a scale filter and runs through the body color adjustment, a tone
 * filter and a blur into a ScaledSprite with scale 4. It then combines that with the unprocessed
 * frame input in eft, the terminal filter. root and frame are the registered entry points.
 */
package app.scene.scaled;

import android.content.Context;

import app.imaging.filters.blur.BlurFilter;
import photoeditor.effects.filter.chain.ColorAdjustFilter;

import imaging.core.gl.filter.FilterGroup;
import imaging.core.gl.filter.adjust.ToneFilter;
import imaging.core.gl.filter.blend.effect;
import imaging.core.gl.filter.input.InputFilter;
import imaging.core.gl.filter.sampling.scale;

public class ScaledSpriteGroup extends FilterGroup {

    public ColorAdjustFilter body = new ColorAdjustFilter();
    public InputFilter frame = new InputFilter();
    /**
     * Unlike the other middle stages, this is kept as a field, so its bitmap and scale stay
     * reachable after construction.
     */
    public ScaledSprite sprite;

    public ScaledSpriteGroup(Context ctx) {
        scale root = new scale(1, 5.0f);
        ToneFilter light = new ToneFilter(1, 2.0f, 0.03f);
        sprite = new ScaledSprite(ctx, "pUOXHPcVe", 4);
        BlurFilter blur = new BlurFilter(ctx, 2.0f, 2.0f);

        // scale -> color adjust -> tone -> blur -> scaled bitmap overlay
        root.addTarget(body);
        body.addTarget(light);
        light.addTarget(blur);
        blur.addTarget(sprite);

        effect eft = new effect();
        sprite.addTarget(eft);
        frame.addTarget(eft);
        eft.addTarget(this);
        eft.registerInputLocation(sprite, 0);
        eft.registerInputLocation(frame, 1);

        registerInitialFilter(root);
        registerInitialFilter(frame);

        registerFilter(body);
        registerFilter(light);
        registerFilter(blur);
        registerFilter(sprite);
        registerTerminalFilter(eft);
    }

    /**
     * Passes k and v to body.setParameter, so only the color adjustment stage can be tuned through
     * the group.
     */
    public void applyParam(String k, float v) {
        body.setParameter(k, v);
    }
}
