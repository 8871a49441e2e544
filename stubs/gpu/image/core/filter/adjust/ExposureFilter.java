package gpu.image.core.filter.adjust;

import gpu.image.core.filter.BasicFilter;

/**
 * Stand-in for the filter-graph library's exposure filter; it keeps its arguments (no drawing here).
 */
public class ExposureFilter extends BasicFilter {
    public final float exposure;
    public final int mode;

    public ExposureFilter(float exposure, int mode) {
        this.exposure = exposure;
        this.mode = mode;
    }
}
