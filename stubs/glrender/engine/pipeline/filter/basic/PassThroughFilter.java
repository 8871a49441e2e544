package glrender.engine.pipeline.filter.basic;

import glrender.engine.pipeline.filter.BaseFilter;

/**
 * Stand-in for the filter-graph library's pass-through filter under this renaming: the picture as it is.
 */
public class PassThroughFilter extends BaseFilter {
}
