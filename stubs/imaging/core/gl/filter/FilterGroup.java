package imaging.core.gl.filter;

/**
 * Stand-in for the filter-graph library's group under this renaming (glimage's FilterGroup).
 */
public class FilterGroup extends glimage.engine.core.filter.FilterGroup {
}
