/*
 * Builds a tone-mapping group: a processed branch that ends in ToneFilter is blended over the
 * original input, which a pass-through node carries to slot 1 of a source-over blend. With the
 * feature flag on, the processed chain is exposure -1.5, intensity threshold, blur, color
 * adjustment, then tone. Otherwise it is exposure -3, threshold, exposure -2, color adjustment,
 * then tone. In both cases the color adjustment uses contrast 1.5, saturation 1.6 and brightness
 * 0.1.
 */
package app.filter.tone;

import android.content.Context;

import photoeditor.effects.support.graphics.FeatureFlags;
import photoeditor.effects.filter.chain.ColorParamFilter;
import app.imaging.filters.blur.BlurFilter;
import soldenor.soldenor.wsjsd.wsjsd.sid.IntensityThresholdEffect;

import gpu.image.core.filter.FilterGroup;
import gpu.image.core.filter.adjust.ExposureFilter;
import gpu.image.core.filter.blend.SourceOverBlendFilter;
import gpu.image.core.filter.input.PassThroughFilter;

public class ToneMapPipeline extends FilterGroup {
    public PassThroughFilter inputNode = new PassThroughFilter();

    /**
     * Assigned only when the feature flag is on; it stays null otherwise.
     */
    public BlurFilter blurFilter;

    public ColorParamFilter filter;

    public ToneMapPipeline(Context context) {
        super();
        ExposureFilter exposureFilter;
        // Created before the branch because both chains use the same threshold stage.
        IntensityThresholdEffect thresEffect = new IntensityThresholdEffect(1,10f,0.04f);
        if(FeatureFlags.useFancyFilter){
            blurFilter = new BlurFilter(context,2,2);
            // Here exposureFilter heads the chain; in the other branch it sits after the
            // threshold, and exposureFilter1 is the head.
            exposureFilter = new ExposureFilter(-1.5f,1);
            filter = new ColorParamFilter();
            filter.setContrast(1.5f);
            filter.setSaturation(1.6f);
            filter.setBrightness(0.1f);
            ToneFilter toneFilter = new ToneFilter();
            exposureFilter.addTarget(thresEffect);
            thresEffect.addTarget(blurFilter);
            blurFilter.addTarget(filter);
            filter.addTarget(toneFilter);
            SourceOverBlendFilter sourceOver = new SourceOverBlendFilter();
            toneFilter.addTarget(sourceOver);
            inputNode.addTarget(sourceOver);
            sourceOver.addTarget(this);
            sourceOver.registerFilterLocation(toneFilter,0);
            sourceOver.registerFilterLocation(inputNode,1);
            registerInitialFilter(exposureFilter);
            registerInitialFilter(inputNode);
            registerFilter(blurFilter);
            registerFilter(thresEffect);
            registerFilter(filter);
            registerFilter(toneFilter);
            registerTerminalFilter(sourceOver);
        }else{
            exposureFilter = new ExposureFilter(-2f,1);
            ExposureFilter exposureFilter1 = new ExposureFilter(-3f,1);
            filter = new ColorParamFilter();
            filter.setContrast(1.5f);
            filter.setSaturation(1.6f);
            filter.setBrightness(0.1f);
            ToneFilter toneFilter = new ToneFilter();
            exposureFilter1.addTarget(thresEffect);
            thresEffect.addTarget(exposureFilter);
            exposureFilter.addTarget(filter);
            filter.addTarget(toneFilter);
            SourceOverBlendFilter sourceOver = new SourceOverBlendFilter();
            toneFilter.addTarget(sourceOver);
            inputNode.addTarget(sourceOver);
            sourceOver.addTarget(this);
            sourceOver.registerFilterLocation(toneFilter,0);
            sourceOver.registerFilterLocation(inputNode,1);
            // The chain head and the pass-through node are the two initial filters, so both get
            // every input frame.
            registerInitialFilter(exposureFilter1);
            registerInitialFilter(inputNode);
            registerFilter(exposureFilter);
            registerFilter(thresEffect);
            registerFilter(filter);
            registerFilter(toneFilter);
            registerTerminalFilter(sourceOver);
        }


    }
}
