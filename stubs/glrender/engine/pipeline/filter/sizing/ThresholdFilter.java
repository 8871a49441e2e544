package glrender.engine.pipeline.filter.sizing;

import glrender.engine.pipeline.filter.BaseFilter;

/**
 * Stand-in for the filter-graph library's threshold; it keeps its arguments (no drawing here).
 */
public class ThresholdFilter extends BaseFilter {
    public final int mode;
    public final float intensity;
    public final float threshold;

    public ThresholdFilter(int mode, float intensity, float threshold) {
        this.mode = mode;
        this.intensity = intensity;
        this.threshold = threshold;
    }
}
