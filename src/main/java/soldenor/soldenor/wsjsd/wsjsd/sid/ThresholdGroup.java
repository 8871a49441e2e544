/*
 * Builds a graph that inverts colours, applies the intensity threshold, blurs, colour-grades
 * through a lookup filter and runs a final threshold-output shader. A blend then combines that
 * result at location 0 with an untouched pass-through of the input at location 1. The blur type is
 * picked once from the global feature flag.
 */
package soldenor.soldenor.wsjsd.wsjsd.sid;

import android.content.Context;

import app.imaging.filters.blur.BlurFilter;
import photoeditor.effects.filter.chain.LookupColorFilter;
import photoeditor.effects.support.graphics.FeatureFlags;

import glimage.engine.core.filter.BasicFilter;
import glimage.engine.core.filter.FilterGroup;
import glimage.engine.core.filter.basic.PassThroughFilter;
import glimage.engine.core.filter.blend.BlendFilter;
import glimage.engine.core.filter.blur.FastBlurFilter;
import glimage.engine.core.filter.effect.ColorInverseFilter;

public class ThresholdGroup extends FilterGroup {
    public ThresholdGroup(Context context) {
        tailGroup = new PassThroughFilter();
        // Variant 1 selects the fragment shader; 20.0 becomes the intensity uniform and 0.02 the
        // threshold uniform.
        IntensityThresholdEffect thresholdEffect = new IntensityThresholdEffect(1, 20.0f, 0.02f);

        // headEffect is typed as BasicFilter so either blur fits: BlurFilter when the fancy-filter
        // flag is on, FastBlurFilter otherwise.
        if (FeatureFlags.useFancyFilter) {
            headEffect = new BlurFilter(context, 2.0f, 2.0f);
        } else {
            headEffect = new FastBlurFilter(2, 1.0f);
        }
        ColorInverseFilter colorInverse = new ColorInverseFilter(-2.0f, 1);
        midChain = new LookupColorFilter(context, "BIjtPldDL");
        // This grading is stronger than SourcePipeline's lookup filter: contrast 2.0 against 1.3,
        // saturation 1.6, and brightness 0.1 against -0.1.
        midChain.setContrast(2.0f);
        midChain.setSaturation(1.6f);
        midChain.setBrightness(0.1f);
        ThresholdShader tailShader = new ThresholdShader();
        colorInverse.addTarget(thresholdEffect);
        thresholdEffect.addTarget(headEffect);
        headEffect.addTarget(midChain);
        midChain.addTarget(tailShader);
        BlendFilter seekFilter = new BlendFilter();
        tailShader.addTarget(seekFilter);
        tailGroup.addTarget(seekFilter);
        seekFilter.addTarget(this);
        seekFilter.registerFilterLocation(tailShader, 0);
        seekFilter.registerFilterLocation(tailGroup, 1);

        registerInitialFilter(colorInverse);
        registerInitialFilter(tailGroup);

        registerFilter(headEffect);
        registerFilter(thresholdEffect);
        registerFilter(midChain);
        registerFilter(tailShader);
        registerTerminalFilter(seekFilter);
    }

    public BasicFilter headEffect;
    public LookupColorFilter midChain;
    public PassThroughFilter tailGroup;
}
