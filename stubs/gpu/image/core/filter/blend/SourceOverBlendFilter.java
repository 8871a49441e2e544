package gpu.image.core.filter.blend;

import gpu.image.core.filter.MultiInputFilter;

/**
 * Stand-in for the filter-graph library's source-over blend (location 0 over location 1; no drawing here).
 */
public class SourceOverBlendFilter extends MultiInputFilter {
    public SourceOverBlendFilter() {
        super(2);
    }
}
