package gpu.image.core.filter;

/**
 * Stand-in for the filter-graph library's filter of several inputs under this renaming (glimage's
 * MultiInputFilter).
 */
public class MultiInputFilter extends glimage.engine.core.filter.MultiInputFilter {
    public MultiInputFilter(int numOfInputs) {
        super(numOfInputs);
    }
}
