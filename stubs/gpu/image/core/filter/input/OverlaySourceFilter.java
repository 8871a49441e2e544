package gpu.image.core.filter.input;

/**
 * Stand-in for the filter-graph library's overlay source: the group's input as the overlay, as it
 * is (no drawing here).
 */
public class OverlaySourceFilter extends PassThroughFilter {
}
