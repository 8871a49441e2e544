package app.core.render.thread;

import imaging.render.pipeline.Renderer;

/**
 * Stand-in for the GL render pipeline's offscreen render thread (no EGL here): a frame is rendered
 * on the caller's thread.
 */
public class LoopThread {
    private Renderer renderer;

    public LoopThread(int width, int height) {
    }

    public void setRenderer(Renderer renderer) {
        this.renderer = renderer;
    }

    public void renderFrame() {
        if (renderer != null) {
            renderer.render();
        }
    }

    public void destroy() {
        renderer = null;
    }
}
