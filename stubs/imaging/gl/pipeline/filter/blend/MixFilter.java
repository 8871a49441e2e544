package imaging.gl.pipeline.filter.blend;

import imaging.gl.pipeline.filter.BaseFilter;

/**
 * Stand-in for the filter-graph library's two-input mix (location 0 with location 1; no drawing here).
 */
public class MixFilter extends BaseFilter {
    public MixFilter() {
        super(2);
    }
}
