package imaging.gl.pipeline.filter.processing;

import imaging.gl.pipeline.filter.FilterNode;

/**
 * Stand-in for the filter-graph library's sharpen filter; it keeps its arguments (no drawing here).
 */
public class SharpenFilter extends FilterNode {
    public final int passes;
    public final float sharpness;

    public SharpenFilter(int passes, float sharpness) {
        this.passes = passes;
        this.sharpness = sharpness;
    }
}
