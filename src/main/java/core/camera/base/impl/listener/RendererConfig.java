package core.camera.base.impl.listener;

/**
 * Start options of the camera's filter layer; a null config means the defaults.
 */
public class RendererConfig {
    /** Id of the filter to show first, -1 for none. */
    public int filterId = -1;
}
