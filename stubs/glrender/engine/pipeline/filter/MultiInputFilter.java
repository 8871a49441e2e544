package glrender.engine.pipeline.filter;

import glrender.engine.pipeline.output.TextureOutput;

import java.util.List;

/**
 * Stand-in for the filter-graph library's filter of several inputs under this renaming: glimage's
 * MultiInputFilter, its locations as registered inputs.
 */
public class MultiInputFilter extends glimage.engine.core.filter.MultiInputFilter {
    public final List<glimage.engine.core.output.TextureOutput> registeredInputs = filterLocations;

    public MultiInputFilter(int numOfInputs) {
        super(numOfInputs);
    }

    public void registerInput(TextureOutput input, int location) {
        registerFilterLocation((glimage.engine.core.output.TextureOutput) input, location);
    }

    public void clearRegisteredInputs() {
        clearFilterLocations();
    }
}
