/*
 * Builds a fixed graph. The input is colour-graded by a lookup, thresholded, combined with a
 * bitmap, smoothed or blurred, and then mapped through a LookupFilter whose second input is
 * strengthIn. colorFilter and strengthIn receive the group's input, and the LookupFilter is the
 * group's output.
 */
package photoeditor.effects.filters.composite.chain;

import android.content.Context;

import glrender.engine.pipeline.filter.BaseFilter;
import glrender.engine.pipeline.filter.GroupFilter;
import glrender.engine.pipeline.filter.basic.PassThroughFilter;
import glrender.engine.pipeline.filter.blur.GaussianBlurFilter;
import glrender.engine.pipeline.filter.lookup.LookupFilter;
import glrender.engine.pipeline.filter.sizing.ThresholdFilter;
import photoeditor.effects.filters.color.ColorLookupFilter;
import soldenor.soldenor.wsjsd.wsjsd.sid.IntensityThresholdEffect;
import photoeditor.effects.filters.smoothing.SmoothingGroupFilter;
import photoeditor.effects.support.graphics.FeatureFlags;

public class FilterChain extends GroupFilter {

    public ColorLookupFilter colorFilter;

    public FilterChain(Context context) {
        colorFilter = new ColorLookupFilter(context, "cxG6aU2gz");
        colorFilter.setOffset(-0.05f);
        BitmapInputFilter frame = new BitmapInputFilter(context, "hV9nWll8o");
        BaseFilter main = null;
        BaseFilter threshold = null;
        // The flag is read only here, so changing it later does not rebuild an existing chain.
        if (FeatureFlags.useFancyFilter) {
            main = new SmoothingGroupFilter(context, 2, 3);
            threshold = new IntensityThresholdEffect(1, 4f, 0.03f);
        } else {
            main = new GaussianBlurFilter(2, 2);
            threshold = new ThresholdFilter(1, 1f, 0.03f);
        }
        colorFilter.addTarget(threshold);
        threshold.addTarget(frame);
        frame.addTarget(main);

        LookupFilter lutFilter = new LookupFilter();
        main.addTarget(lutFilter);

        // strengthIn is initialised before this constructor body runs, even though it is declared
        // below, so it is not null here.
        strengthIn.addTarget(lutFilter);
        lutFilter.addTarget(this);
        // Explicit slots fix the order: the smoothed image is slot 0 and strengthIn is slot 1,
        // whatever order their frames arrive in.
        lutFilter.registerInput(main, 0);
        lutFilter.registerInput(strengthIn, 1);

        registerInitialFilter(colorFilter);
        registerInitialFilter(strengthIn);
        registerFilter(threshold);
        registerFilter(frame);
        registerFilter(main);

        registerTerminalFilter(lutFilter);
    }

    public PassThroughFilter strengthIn = new PassThroughFilter();
}
