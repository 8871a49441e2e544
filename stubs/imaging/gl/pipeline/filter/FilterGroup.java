package imaging.gl.pipeline.filter;

import glimage.engine.core.output.TextureOutput;

/**
 * Stand-in for the filter-graph library's group under this renaming: addFilter takes an initial
 * filter, appendFilter an inner one, setTerminal the one whose frames leave the group.
 */
public class FilterGroup extends glimage.engine.core.filter.FilterGroup {
    public void addFilter(TextureOutput filter) {
        registerInitialFilter(filter);
    }

    public void appendFilter(TextureOutput filter) {
        registerFilter(filter);
    }

    public void setTerminal(TextureOutput filter) {
        registerTerminalFilter(filter);
    }
}
