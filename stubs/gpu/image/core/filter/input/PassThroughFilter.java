package gpu.image.core.filter.input;

import gpu.image.core.filter.BasicFilter;

/**
 * Stand-in for the filter-graph library's pass-through filter under this renaming: the picture as it is.
 */
public class PassThroughFilter extends BasicFilter {
}
