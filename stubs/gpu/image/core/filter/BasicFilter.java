package gpu.image.core.filter;

import glrender.engine.pipeline.filter.BaseFilter;

/**
 * Stand-in for the filter-graph library's one-program filter under this renaming: glrender's
 * BaseFilter, the core (its hooks initShaderHandles, passShaderValues, destroy are there).
 */
public class BasicFilter extends BaseFilter {
}
