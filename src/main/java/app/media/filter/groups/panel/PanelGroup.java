/*
 * Builds a single chain that starts at scaler2, passes through label, a tone filter, root, panel
 * and scaler1, and joins an unmodified overlay input in eft1, the terminal filter. scaler2 and
 * overlay are the registered entry points. Callers tune the chain only through applyParam, which
 * reaches label alone.
 */
package app.media.filter.groups.panel;

import android.content.Context;

import app.media.filter.blur.BlurFilter;
import app.media.filter.texture.TextureFilter;

import imaging.core.gl.filter.FilterGroup;
import imaging.core.gl.filter.adjust.Group;
import imaging.core.gl.filter.adjust.JobHelper;
import imaging.core.gl.filter.adjust.ToneFilter;
import imaging.core.gl.filter.blend.effect;
import imaging.core.gl.filter.input.InputFilter;
import imaging.core.gl.filter.sampling.scale;

public class PanelGroup extends FilterGroup {

    public TextureFilter label;
    public BlurFilter panel;
    public InputFilter overlay = new InputFilter();

    public PanelGroup(Context ctx) {
        label = new TextureFilter(ctx, "VKCdgIjDZ");
        Group root = new Group(-1.0f, 1);
        JobHelper scaler1 = new JobHelper(1.5f);
        panel = new BlurFilter(ctx, 2.0f, 2.0f);
        scale scaler2 = new scale(3, 2.0f);
        ToneFilter blur = new ToneFilter(1, 2.0f, 0.0f);

        // scale -> texture -> tone -> shift -> blur -> final adjustment
        scaler2.addTarget(label);
        label.addTarget(blur);
        blur.addTarget(root);
        root.addTarget(panel);
        panel.addTarget(scaler1);

        // The processed chain goes into slot 0 of eft1 and overlay into slot 1, which fixes the
        // order in which the effect reads them.
        effect eft1 = new effect();
        scaler1.addTarget(eft1);
        overlay.addTarget(eft1);
        eft1.addTarget(this);
        eft1.registerInputLocation(scaler1, 0);
        eft1.registerInputLocation(overlay, 1);

        registerInitialFilter(scaler2);
        registerInitialFilter(overlay);
        registerFilter(label);
        registerFilter(root);
        registerFilter(panel);
        registerFilter(blur);
        registerFilter(scaler1);
        registerTerminalFilter(eft1);
    }

    /**
     * Forwards k and v unchanged to label; no other filter in the group is adjusted.
     */
    public void applyParam(String k, float v) {
        label.applyParam(k, v);
    }
}
