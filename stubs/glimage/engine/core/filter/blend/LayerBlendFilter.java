package glimage.engine.core.filter.blend;

import glimage.engine.core.filter.MultiInputFilter;

/**
 * Stand-in for the filter-graph library's two-input blend (location 0 over location 1; no drawing here).
 */
public class LayerBlendFilter extends MultiInputFilter {
    public LayerBlendFilter() {
        super(2);
    }
}
