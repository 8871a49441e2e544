package gpu.image.core.filter.blend;

import gpu.image.core.filter.MultiInputFilter;

/**
 * Stand-in for the filter-graph library's mask blend: the picture of location 0 through the mask
 * of location 1 (no drawing here).
 */
public class MaskBlendFilter extends MultiInputFilter {
    public MaskBlendFilter() {
        super(2);
    }
}
