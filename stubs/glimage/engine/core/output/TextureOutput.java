package glimage.engine.core.output;

import imaging.gl.pipeline.output.RenderTarget;

import java.util.ArrayList;

/**
 * Stand-in for the renamed GPU filter-graph library (no registry serves it): a node of the graph,
 * handing each frame's texture to its targets in the order they were added.
 */
public abstract class TextureOutput extends RenderTarget {

    public abstract void onTextureReady(int textureId, TextureOutput source, boolean updateTimestamp);

    public void deliver(int textureId, boolean updateTimestamp) {
        for (TextureOutput target : new ArrayList<>(targets)) {
            target.onTextureReady(textureId, this, updateTimestamp);
        }
    }

    public abstract void release();
}
