package imaging.gl.pipeline.filter;

import glimage.engine.core.filter.BasicFilter;

/**
 * Stand-in for the filter-graph library under another of its renamings: its one-program node is
 * the glimage BasicFilter (its hooks onInit, onPreDraw, onDestroy and program are there).
 */
public class FilterNode extends BasicFilter {
}
