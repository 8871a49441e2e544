package glimage.engine.core.filter.basic;

import glimage.engine.core.filter.BasicFilter;

/**
 * Stand-in for the filter-graph library's strength filter; it keeps its strength (no drawing here).
 */
public class StrengthFilter extends BasicFilter {
    public final float strength;

    public StrengthFilter(float strength) {
        this.strength = strength;
    }
}
