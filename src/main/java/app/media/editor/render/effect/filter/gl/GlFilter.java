package app.media.editor.render.effect.filter.gl;

import app.media.image.effect.render.filter.base.BaseFilter;

/**
 * A GL program over one input texture that knows its output size; its hooks run on the GL
 * thread: onInit/onInitialized when the program is made, onOutputSizeChanged when the target
 * size changes, onPreDraw before each draw, onDestroy when it is released.
 */
public class GlFilter extends BaseFilter {
    public int outputWidth;
    public int outputHeight;

    public GlFilter(String name, String vertexShader, String fragmentShader) {
        super(name, vertexShader, fragmentShader);
    }

    /** How strongly the filter applies, 0..1; filters with such a uniform upload it. */
    public void setPercent(float percent) {
    }

    public void onOutputSizeChanged(int width, int height) {
        this.outputWidth = width;
        this.outputHeight = height;
    }

    /** Uploads per-frame uniforms before a draw. */
    public void onPreDraw() {
    }

    public void onDestroy() {
        destroy();
    }
}
