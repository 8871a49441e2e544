package imaging.core.gl.filter.sampling;

import glimage.engine.core.filter.BasicFilter;

/**
 * Stand-in for the filter-graph library's resampling pass under this renaming; it keeps its
 * arguments (no drawing here).
 */
public class scale extends BasicFilter {
    public final int mode;
    public final float factor;

    public scale(int mode, float factor) {
        this.mode = mode;
        this.factor = factor;
    }
}
