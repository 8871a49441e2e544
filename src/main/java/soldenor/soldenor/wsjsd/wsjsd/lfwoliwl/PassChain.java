/*
 * Builds a graph that grains, blurs and colour-adjusts the input, then overlays a bitmap asset on
 * the result through BitmapInput. A layer blend combines that result at location 0 with the input
 * passed through a strength filter at location 1.
 */
package soldenor.soldenor.wsjsd.wsjsd.lfwoliwl;

import android.content.Context;

import app.imaging.filters.blur.BlurFilter;
import photoeditor.effects.filter.chain.ColorParamFilter;

import glimage.engine.core.filter.FilterGroup;
import glimage.engine.core.filter.basic.StrengthFilter;
import glimage.engine.core.filter.blend.LayerBlendFilter;
import glimage.engine.core.filter.effect.GrainFilter;

public class PassChain extends FilterGroup {
    public ColorParamFilter passList;
    public BlurFilter blurFilter;

    public PassChain(Context context) {
        passList = new ColorParamFilter();
        GrainFilter grainFilter = new GrainFilter(2, 1.0f, 0.05f);
        blurFilter = new BlurFilter(context, 2.0f, 2.0f);
        // This receives passList's output as its source, so inside BitmapInput that output sits at
        // location 0 and the asset at location 1.
        BitmapInput sourceBitmap = new BitmapInput(context, "0uvTCKVxT");
        StrengthFilter strengthFilter = new StrengthFilter(1.0f);
        LayerBlendFilter seekFilter = new LayerBlendFilter();

        grainFilter.addTarget(blurFilter);
        blurFilter.addTarget(passList);
        passList.addTarget(sourceBitmap);

        sourceBitmap.addTarget(seekFilter);
        strengthFilter.addTarget(seekFilter);
        seekFilter.addTarget(this);
        seekFilter.registerFilterLocation(sourceBitmap, 0);
        seekFilter.registerFilterLocation(strengthFilter, 1);

        // The strength filter and the grain filter both take the group's input directly, as its
        // two entry points.
        registerInitialFilter(strengthFilter);
        registerInitialFilter(grainFilter);
        registerFilter(blurFilter);
        registerFilter(passList);
        registerFilter(sourceBitmap);

        registerTerminalFilter(seekFilter);
    }
}
