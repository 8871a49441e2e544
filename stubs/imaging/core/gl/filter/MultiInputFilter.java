package imaging.core.gl.filter;

import imaging.core.gl.output.TextureOutput;

import java.util.List;

/**
 * Stand-in for the filter-graph library's filter of several inputs under this renaming (glimage's
 * MultiInputFilter): its locations are input locations, and a frame comes in as newTextureReady
 * with this renaming's node type.
 */
public class MultiInputFilter extends glimage.engine.core.filter.MultiInputFilter {
    public final List<glimage.engine.core.output.TextureOutput> inputFilters = filterLocations;

    public MultiInputFilter(int numOfInputs) {
        super(numOfInputs);
    }

    public void registerInputLocation(TextureOutput filter, int location) {
        registerFilterLocation((glimage.engine.core.output.TextureOutput) filter, location);
    }

    public void clearInputLocations() {
        clearFilterLocations();
    }

    @Override
    public void onTextureReady(int textureId, glimage.engine.core.output.TextureOutput source, boolean updateTimestamp) {
        newTextureReady(textureId, (TextureOutput) source, updateTimestamp);
    }

    public void newTextureReady(int textureId, TextureOutput source, boolean newData) {
        super.newTextureReady(textureId, (glrender.engine.pipeline.output.TextureOutput) source, newData);
    }
}
