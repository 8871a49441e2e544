/*
 * Chains StageChain into an AdjustGroup built on the named asset. It then blends that result at
 * location 0 with an untouched pass-through copy of the input at location 1.
 */
package app.imaging.filters.presets.stage;

import android.content.Context;

import glimage.engine.core.filter.FilterGroup;
import glimage.engine.core.filter.basic.PassThroughFilter;
import glimage.engine.core.filter.blend.BlendFilter;

public class StageGroup extends FilterGroup {
    public AdjustGroup innerChain;

    public StageGroup(Context context) {
        auxGroup = new PassThroughFilter();
        innerChain = new AdjustGroup(context, "cdm451tXv", 3);
        StageChain outerChain = new StageChain(context);
        outerChain.addTarget(innerChain);
        BlendFilter seekFilter =
                new BlendFilter();
        innerChain.addTarget(seekFilter);
        auxGroup.addTarget(seekFilter);
        seekFilter.addTarget(this);
        seekFilter.registerFilterLocation(innerChain, 0);
        seekFilter.registerFilterLocation(auxGroup, 1);

        registerInitialFilter(outerChain);
        registerInitialFilter(auxGroup);
        registerFilter(innerChain);
        registerTerminalFilter(seekFilter);
    }

    /**
     * Forwards to the inner AdjustGroup, which hands the value to its colour-adjust filter; the
     * outer chain and the blend take no parameters.
     */
    public void setParameter(String key, float value) {
        innerChain.setParameter(key, value);
    }

    public PassThroughFilter auxGroup;
}
