package glrender.engine.pipeline.filter.sizing;

import glrender.engine.pipeline.filter.BaseFilter;

/**
 * Stand-in for the filter-graph library's fixed-size pass; it keeps its arguments (no drawing here).
 */
public class FixedSizeFilter extends BaseFilter {
    public final float scale;
    public final int mode;

    public FixedSizeFilter(float scale, int mode) {
        this.scale = scale;
        this.mode = mode;
    }
}
