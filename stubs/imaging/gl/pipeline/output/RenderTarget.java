package imaging.gl.pipeline.output;

import glimage.engine.core.output.TextureOutput;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the filter-graph library (this renaming's node type, between glrender's and glimage's
 * TextureOutput): a node and the targets it hands its frames to, in the order they were added.
 */
public abstract class RenderTarget extends glrender.engine.pipeline.output.TextureOutput {
    public final List<TextureOutput> targets = new ArrayList<>();

    public void addTarget(TextureOutput target) {
        if (!targets.contains(target)) {
            targets.add(target);
        }
    }
}
