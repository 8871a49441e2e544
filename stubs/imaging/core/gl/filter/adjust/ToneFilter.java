package imaging.core.gl.filter.adjust;

import glimage.engine.core.filter.BasicFilter;

/**
 * Stand-in for the filter-graph library's tone pass under this renaming; it keeps its arguments
 * (no drawing here).
 */
public class ToneFilter extends BasicFilter {
    public final int mode;
    public final float level;
    public final float range;

    public ToneFilter(int mode, float level, float range) {
        this.mode = mode;
        this.level = level;
        this.range = range;
    }
}
