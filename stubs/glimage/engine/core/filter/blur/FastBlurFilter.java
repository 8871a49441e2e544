package glimage.engine.core.filter.blur;

import glimage.engine.core.filter.BasicFilter;

/**
 * Stand-in for the filter-graph library's fast blur; it keeps its passes and size (no drawing here).
 */
public class FastBlurFilter extends BasicFilter {
    public final int passes;
    public final float blurSize;

    public FastBlurFilter(int passes, float blurSize) {
        this.passes = passes;
        this.blurSize = blurSize;
    }
}
