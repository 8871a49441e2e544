package glimage.engine.core.filter.basic;

import glimage.engine.core.filter.BasicFilter;

/**
 * Stand-in for the filter-graph library's pass-through filter: the picture as it is.
 */
public class PassThroughFilter extends BasicFilter {
}
