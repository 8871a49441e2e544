package glrender.engine.pipeline.filter;

/**
 * Stand-in for the filter-graph library's group under this renaming (glimage's FilterGroup).
 */
public class GroupFilter extends glimage.engine.core.filter.FilterGroup {
}
