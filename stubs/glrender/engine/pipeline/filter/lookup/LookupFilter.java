package glrender.engine.pipeline.filter.lookup;

import glrender.engine.pipeline.filter.MultiInputFilter;

/**
 * Stand-in for the filter-graph library's two-input lookup (location 0 through the table at location 1; no drawing here).
 */
public class LookupFilter extends MultiInputFilter {
    public LookupFilter() {
        super(2);
    }
}
