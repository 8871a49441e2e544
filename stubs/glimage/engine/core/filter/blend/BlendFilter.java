package glimage.engine.core.filter.blend;

import glimage.engine.core.filter.MultiInputFilter;

/**
 * Stand-in for the filter-graph library's two-input blend (location 0 over location 1; no drawing here).
 */
public class BlendFilter extends MultiInputFilter {
    public BlendFilter() {
        super(2);
    }
}
