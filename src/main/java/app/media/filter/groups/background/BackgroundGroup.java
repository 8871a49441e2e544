/*
 * Builds a fixed GPU filter graph that runs its input through a tone, blur, scale, group and
 * texture chain, then combines the result with an unprocessed copy in a two-input effect whose
 * output is the group's own output. blur and overlay are the registered entry points, and eft is
 * the terminal filter. Only background, sprite and overlay are fields, so they are the stages
 * callers can reach after construction.
 */
package app.media.filter.groups.background;

import android.content.Context;

import app.media.filter.blur.BlurFilter;
import app.media.filter.texture.TextureFilter;

import imaging.core.gl.filter.FilterGroup;
import imaging.core.gl.filter.adjust.Group;
import imaging.core.gl.filter.adjust.ToneFilter;
import imaging.core.gl.filter.blend.effect;
import imaging.core.gl.filter.input.InputFilter;
import imaging.core.gl.filter.sampling.scale;

public class BackgroundGroup extends FilterGroup {

    public BlurFilter background;
    public TextureFilter sprite;
    public InputFilter overlay = new InputFilter();

    public BackgroundGroup(Context ctx) {
        scale scaler = new scale(2, 1.0f);
        // The local named blur holds the ToneFilter that starts the chain; the BlurFilter is the
        // background field.
        ToneFilter blur = new ToneFilter(2, 2.0f, 0.04f);
        background = new BlurFilter(ctx, 2.0f, 3.0f);
        Group grp = new Group(-3.0f, 1);
        sprite = new TextureFilter(ctx,"fNogvpjfC");

        // tone -> blur -> scale -> shift -> texture
        blur.addTarget(background);
        background.addTarget(scaler);
        scaler.addTarget(grp);
        grp.addTarget(sprite);

        // Processed image goes to input 0 of the final effect, the untouched input to input 1
        effect eft = new effect();
        sprite.addTarget(eft);
        overlay.addTarget(eft);
        eft.addTarget(this);
        eft.registerInputLocation(sprite, 0);
        eft.registerInputLocation(overlay, 1);

        registerInitialFilter(blur);
        registerInitialFilter(overlay);

        registerFilter(scaler);
        registerFilter(background);
        registerFilter(grp);
        registerFilter(sprite);
        registerTerminalFilter(eft);
    }
}
