/*
 * Runs the input through colour inversion, then grain, then blur, in a straight line with no
 * blending; the blur output is the group's result.
 */
package app.imaging.filters.presets.stage;

import android.content.Context;

import app.imaging.filters.blur.BlurFilter;

import glimage.engine.core.filter.FilterGroup;
import glimage.engine.core.filter.effect.ColorInverseFilter;
import glimage.engine.core.filter.effect.GrainFilter;

public class StageChain extends FilterGroup {
    public StageChain(Context context) {
        ColorInverseFilter colorInverse = new ColorInverseFilter(-2.0f, 1);
        // The second and third arguments, 3.0 and 0.03, are lower than the 6.0 or 2.0 and 0.05
        // that SplitChain passes to its grain filter.
        GrainFilter gripEffect = new GrainFilter(1, 3.0f, 0.03f);
        BlurFilter blurFilter = new BlurFilter(context, 2.0f, 2.0f);

        colorInverse.addTarget(gripEffect);
        gripEffect.addTarget(blurFilter);
        blurFilter.addTarget(this);

        registerInitialFilter(colorInverse);
        registerFilter(gripEffect);
        registerTerminalFilter(blurFilter);
    }
}
