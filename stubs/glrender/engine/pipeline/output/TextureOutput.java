package glrender.engine.pipeline.output;

/**
 * Stand-in for the renamed GPU filter-graph library (no registry serves it): the root of its
 * nodes under all its renamings (imaging.gl.pipeline's RenderTarget, glimage's TextureOutput),
 * with the size of the frames it hands on.
 */
public abstract class TextureOutput extends gpu.image.core.source.TextureSource {
    public int width;
    public int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
