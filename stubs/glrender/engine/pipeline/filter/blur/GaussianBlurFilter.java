package glrender.engine.pipeline.filter.blur;

import glrender.engine.pipeline.filter.BaseFilter;

/**
 * Stand-in for the filter-graph library's gaussian blur; it keeps its arguments (no drawing here).
 */
public class GaussianBlurFilter extends BaseFilter {
    public final int passes;
    public final int blurSize;

    public GaussianBlurFilter(int passes, int blurSize) {
        this.passes = passes;
        this.blurSize = blurSize;
    }
}
