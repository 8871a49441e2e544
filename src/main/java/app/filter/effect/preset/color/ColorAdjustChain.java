/*
 * Builds a two-branch filter graph over one input image. One branch runs a pair of pre-filters,
 * chosen by a feature flag, into a color-grade filter driven by a lookup image; the other branch
 * carries the input unchanged. A source-over blend takes the graded result in slot 0 and the
 * untouched input in slot 1, and that blend is the group's output.
 */
package app.filter.effect.preset.color;

import android.content.Context;

import photoeditor.effects.support.graphics.FeatureFlags;
import photoeditor.effects.filter.FilterKeys;
import app.imaging.filters.blur.BlurFilter;
import soldenor.soldenor.wsjsd.wsjsd.sid.IntensityThresholdEffect;

import gpu.image.core.filter.BasicFilter;
import gpu.image.core.filter.FilterGroup;
import gpu.image.core.filter.adjust.ExposureFilter;
import gpu.image.core.filter.adjust.GaussianBlurFilter;
import gpu.image.core.filter.blend.SourceOverBlendFilter;
import gpu.image.core.filter.input.PassThroughFilter;

public class ColorAdjustChain extends FilterGroup {
    public  ColorGradeFilter colorFilter;

    public PassThroughFilter inputNode = new PassThroughFilter();

    public ColorAdjustChain(Context context,String lutImage){
        super();
        BasicFilter adjustNode;
        BasicFilter firstNode;
        if(FeatureFlags.useFancyFilter){
            adjustNode = new BlurFilter(context,2f,2f);
            firstNode = new GaussianBlurFilter(2,1.5f,0.03f);
        }else{
            adjustNode = new ExposureFilter(-2f,1);
            firstNode = new IntensityThresholdEffect(2,0.5f,0.03f);
        }
        colorFilter = new ColorGradeFilter(context,lutImage);
        // Brightness maps as 0.06 * value - 0.3, so 6 gives 0.06, slightly above the neutral
        // result that a value of 5 produces.
        colorFilter.setParameter(FilterKeys.brightnessKey,6);
        firstNode.addTarget(adjustNode);
        adjustNode.addTarget(colorFilter);
        SourceOverBlendFilter filter = new SourceOverBlendFilter();
        colorFilter.addTarget(filter);
        inputNode.addTarget(filter);
        filter.addTarget(this);
        filter.registerFilterLocation(colorFilter,0);
        filter.registerFilterLocation(inputNode,1);
        // Both initial filters receive the group's input, which is how one frame feeds both
        // branches.
        registerInitialFilter(firstNode);
        registerInitialFilter(inputNode);
        registerFilter(adjustNode);
        registerFilter(colorFilter);
        registerTerminalFilter(filter);
    }





}
