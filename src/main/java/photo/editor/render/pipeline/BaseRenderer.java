package photo.editor.render.pipeline;

import com.syneno.editor.state.layers.MaskPair;
import editor.render.gl.shader.FilterManager;

/**
 * A renderer of a layer's edit state: configured from the state with the linked programs, sized
 * to its output, and released when done.
 */
public abstract class BaseRenderer {
    public abstract void configure(MaskPair combo, FilterManager shaderManager);

    public abstract void setSize(int width, int height);

    public abstract void release();
}
