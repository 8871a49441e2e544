package imaging.gl.pipeline.filter.processing;

import imaging.gl.pipeline.filter.FilterNode;

/**
 * Stand-in for the filter-graph library's param filter; it keeps its arguments (no drawing here).
 */
public class ParamFilter extends FilterNode {
    public final float amount;
    public final int mode;

    public ParamFilter(float amount, int mode) {
        this.amount = amount;
        this.mode = mode;
    }
}
