package imaging.gl.pipeline.filter.processing;

import imaging.gl.pipeline.filter.FilterNode;

/**
 * Stand-in for the filter-graph library's edge filter; it keeps its arguments (no drawing here).
 */
public class EdgeFilter extends FilterNode {
    public final int mode;
    public final int size;
    public final float threshold;

    public EdgeFilter(int mode, int size, float threshold) {
        this.mode = mode;
        this.size = size;
        this.threshold = threshold;
    }
}
