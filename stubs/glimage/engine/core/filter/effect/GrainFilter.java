package glimage.engine.core.filter.effect;

import glimage.engine.core.filter.BasicFilter;

/**
 * Stand-in for the filter-graph library's grain; it keeps its arguments (no drawing here).
 */
public class GrainFilter extends BasicFilter {
    public final int mode;
    public final float strength;
    public final float size;

    public GrainFilter(int mode, float strength, float size) {
        this.mode = mode;
        this.strength = strength;
        this.size = size;
    }
}
