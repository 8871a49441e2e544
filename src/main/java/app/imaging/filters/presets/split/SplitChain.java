/*
 * Builds a two-branch filter graph. One branch runs the input through grain, colour inversion,
 * tone, blur and a lookup colour filter. The other keeps a pass-through copy of the same input. A
 * blend filter then combines the two as the group's output. The grain strength is picked once, in
 * the constructor, from a global feature flag.
 */
package app.imaging.filters.presets.split;

import android.content.Context;

import app.imaging.filters.blur.BlurFilter;
import photoeditor.effects.filter.chain.LookupColorFilter;
import app.filter.tone.ToneFilter;
import photoeditor.effects.support.graphics.FeatureFlags;

import glimage.engine.core.filter.FilterGroup;
import glimage.engine.core.filter.basic.PassThroughFilter;
import glimage.engine.core.filter.blend.BlendFilter;
import glimage.engine.core.filter.effect.ColorInverseFilter;
import glimage.engine.core.filter.effect.GrainFilter;

public class SplitChain extends FilterGroup {
    /**
     * The constructor overwrites this with 6.0 when the fancy-filter flag is on and 2.0 otherwise.
     * It is only read when the grain filter is created, and the float is passed by value, so
     * changing it later does not change the output.
     */
    public float strength = 6.0f;
    public PassThroughFilter lowerChain;
    public LookupColorFilter upperChain;

    public SplitChain(Context context) {
        if (FeatureFlags.useFancyFilter) {
            strength = 6.0f;
        } else {
            strength = 2.0f;
        }
        lowerChain = new PassThroughFilter();
        ColorInverseFilter colorInverse = new ColorInverseFilter(-2.0f, 1);
        GrainFilter gripEffect = new GrainFilter(1, strength, 0.05f);
        ToneFilter filterChain = new ToneFilter();
        BlurFilter blurFilter = new BlurFilter(context, 1.0f, 2.0f);
        upperChain = new LookupColorFilter(context, "fNogvpjfC");
        gripEffect.addTarget(colorInverse);
        colorInverse.addTarget(filterChain);
        filterChain.addTarget(blurFilter);
        blurFilter.addTarget(upperChain);

        // Processed chain goes to location 0, the untouched input to location 1
        BlendFilter splitEffect = new BlendFilter();
        upperChain.addTarget(splitEffect);
        lowerChain.addTarget(splitEffect);
        splitEffect.addTarget(this);
        splitEffect.registerFilterLocation(upperChain, 0);
        splitEffect.registerFilterLocation(lowerChain, 1);
        // There are two entry points: the grain filter starts the processed branch, and the
        // pass-through starts the untouched copy.
        registerInitialFilter(gripEffect);
        registerInitialFilter(lowerChain);
        registerFilter(filterChain);
        registerFilter(colorInverse);
        registerFilter(blurFilter);
        registerFilter(upperChain);
        registerTerminalFilter(splitEffect);
    }
}
