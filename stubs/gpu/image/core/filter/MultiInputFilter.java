package gpu.image.core.filter;

import gpu.image.core.source.TextureSource;

/**
 * Stand-in for the filter-graph library's filter of several inputs under this renaming (glimage's
 * MultiInputFilter): a frame comes in as newTextureReady with this renaming's node type.
 */
public class MultiInputFilter extends glimage.engine.core.filter.MultiInputFilter {
    public MultiInputFilter(int numOfInputs) {
        super(numOfInputs);
    }

    public void clearRegisteredFilterLocations() {
        clearFilterLocations();
    }

    @Override
    public void onTextureReady(int textureId, glimage.engine.core.output.TextureOutput source, boolean updateTimestamp) {
        newTextureReady(textureId, (TextureSource) source, updateTimestamp);
    }

    public void newTextureReady(int textureId, TextureSource source, boolean newData) {
        super.newTextureReady(textureId, (glrender.engine.pipeline.output.TextureOutput) source, newData);
    }

    public void registerFilterLocation(TextureSource filter, int location) {
        registerFilterLocation((glimage.engine.core.output.TextureOutput) filter, location);
    }
}
