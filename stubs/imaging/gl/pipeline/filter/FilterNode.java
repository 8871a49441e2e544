package imaging.gl.pipeline.filter;

import glimage.engine.core.filter.BasicFilter;

/**
 * Stand-in for the filter-graph library under another of its renamings: its one-program node is
 * the glimage BasicFilter, with the hooks under these names (onInit after linking, with the
 * program as program; onPreDraw before each frame; onDestroy to release).
 */
public class FilterNode extends BasicFilter {
    public int program;

    public void onInit() {
        program = programHandle;
        super.fetchUniformLocations();
    }

    public void onPreDraw() {
        super.uploadUniforms();
    }

    public void onDestroy() {
        super.release();
    }

    @Override
    public final void fetchUniformLocations() {
        onInit();
    }

    @Override
    public final void uploadUniforms() {
        onPreDraw();
    }

    @Override
    public final void release() {
        onDestroy();
    }
}
