package imaging.gl.pipeline.filter.colour;

import imaging.gl.pipeline.filter.FilterNode;

/**
 * Stand-in for the filter-graph library's intensity filter; it keeps its intensity (no drawing here).
 */
public class IntensityFilter extends FilterNode {
    public float intensity;

    public IntensityFilter(float intensity) {
        this.intensity = intensity;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }
}
