package imaging.gl.pipeline.filter;

import glimage.engine.core.filter.MultiInputFilter;
import glimage.engine.core.output.TextureOutput;
import imaging.gl.pipeline.output.RenderTarget;

import java.util.List;

/**
 * Stand-in for the filter-graph library's filter of several inputs under this renaming: the
 * glimage MultiInputFilter with its inputs as inputs (setInput, clearInputs).
 */
public class BaseFilter extends MultiInputFilter {
    public final List<TextureOutput> inputs = filterLocations;

    public BaseFilter(int numOfInputs) {
        super(numOfInputs);
    }

    public void setInput(RenderTarget input, int location) {
        registerFilterLocation((TextureOutput) input, location);
    }

    public void clearInputs() {
        clearFilterLocations();
    }
}
