package glimage.engine.core.filter.effect;

import glimage.engine.core.filter.BasicFilter;

/**
 * Stand-in for the filter-graph library's colour inversion; it keeps its arguments (no drawing here).
 */
public class ColorInverseFilter extends BasicFilter {
    public final float amount;
    public final int mode;

    public ColorInverseFilter(float amount, int mode) {
        this.amount = amount;
        this.mode = mode;
    }
}
