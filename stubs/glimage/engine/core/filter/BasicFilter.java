package glimage.engine.core.filter;

/**
 * Stand-in for the filter-graph library's one-program filter under this renaming: the core,
 * glrender's BaseFilter, through gpu.image's BasicFilter (its hooks fetchUniformLocations,
 * uploadUniforms, release are there).
 */
public class BasicFilter extends gpu.image.core.filter.BasicFilter {
}
