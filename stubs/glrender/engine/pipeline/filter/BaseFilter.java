package glrender.engine.pipeline.filter;

import glimage.engine.core.filter.BasicFilter;

/**
 * Stand-in for the filter-graph library's one-program filter under another renaming: the glimage
 * BasicFilter (its hooks initShaderHandles, passShaderValues and destroy are there).
 */
public class BaseFilter extends BasicFilter {
}
