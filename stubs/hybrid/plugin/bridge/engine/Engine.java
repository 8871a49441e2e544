package hybrid.plugin.bridge.engine;

/**
 * Stand-in for the hybrid web engine that the JS plugin bridge (soldenor.lesfeijdf.wsjsd) runs in:
 * the engine itself is not in the tree. The message queue asks it whether the page is ready for
 * messages.
 */
public interface Engine {
    boolean isHandled();
}
