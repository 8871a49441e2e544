package imaging.core.gl.filter.blend;

import imaging.core.gl.filter.MultiInputFilter;

/**
 * Stand-in for the filter-graph library's two-input blend under this renaming (the picture of
 * location 0 over that of location 1; no drawing here).
 */
public class effect extends MultiInputFilter {
    public effect() {
        super(2);
    }
}
