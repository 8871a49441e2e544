package gpu.image.core.filter.adjust;

import gpu.image.core.filter.BasicFilter;

/**
 * Stand-in for the filter-graph library's gaussian blur under this renaming; it keeps its arguments
 * (no drawing here).
 */
public class GaussianBlurFilter extends BasicFilter {
    public final int passes;
    public final float radius;
    public final float sigma;

    public GaussianBlurFilter(int passes, float radius) {
        this(passes, radius, 0f);
    }

    public GaussianBlurFilter(int passes, float radius, float sigma) {
        this.passes = passes;
        this.radius = radius;
        this.sigma = sigma;
    }
}
