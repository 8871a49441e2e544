/*
 * Colour-grades the input with a lookup filter at raised contrast and lowered brightness, blurs it
 * and runs it through PassChain. A blend then combines that result at location 0 with an untouched
 * copy of the input at location 1.
 */
package soldenor.soldenor.wsjsd.wsjsd.lfwoliwl;

import android.content.Context;

import photoeditor.effects.filter.chain.LookupColorFilter;

import glimage.engine.core.filter.FilterGroup;
import glimage.engine.core.filter.basic.PassThroughFilter;
import glimage.engine.core.filter.blend.BlendFilter;
import glimage.engine.core.filter.blur.FastBlurFilter;

public class SourcePipeline extends FilterGroup {
    public LookupColorFilter innerFilter;
    public PassChain outerFilter;

    public SourcePipeline(Context context) {
        innerFilter = new LookupColorFilter(context, "fNogvpjfC");
        innerFilter.setContrast(1.3f);
        innerFilter.setBrightness(-0.1f);
        FastBlurFilter blurPass = new FastBlurFilter(2, 2.0f);
        outerFilter = new PassChain(context);

        innerFilter.addTarget(blurPass);
        blurPass.addTarget(outerFilter);
        BlendFilter seekFilter = new BlendFilter();
        outerFilter.addTarget(seekFilter);
        sourceGroup.addTarget(seekFilter);
        seekFilter.addTarget(this);
        seekFilter.registerFilterLocation(outerFilter, 0);
        seekFilter.registerFilterLocation(sourceGroup, 1);

        registerInitialFilter(innerFilter);
        registerInitialFilter(sourceGroup);
        registerFilter(blurPass);
        registerFilter(outerFilter);
        registerTerminalFilter(seekFilter);
    }

    /**
     * Java runs field initialisers before the constructor body, so this pass-through already
     * exists when the constructor wires and registers it, even though it is declared last.
     */
    public PassThroughFilter sourceGroup = new PassThroughFilter();
}
