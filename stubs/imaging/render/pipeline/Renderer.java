package imaging.render.pipeline;

import java.util.ArrayList;
import java.util.List;

import imaging.render.pipeline.filter.Filter;
import imaging.render.pipeline.source.BitmapSource;
import imaging.render.pipeline.source.ImageSource;

/**
 * Stand-in for the GL render pipeline's renderer (no GL here): a frame renders each picture source
 * through its targets; there are no GL programs to prepare, finish or detach.
 */
public class Renderer {
    private final List<ImageSource> sources = new ArrayList<>();

    public void addSource(ImageSource source) {
        sources.add(source);
    }

    public void removeSource(ImageSource source) {
        sources.remove(source);
    }

    public void prepare() {
    }

    public void finish() {
    }

    public void detachFilter(Filter filter) {
    }

    public void render() {
        for (ImageSource source : sources) {
            if (source instanceof BitmapSource) {
                ((BitmapSource) source).render();
            }
        }
    }
}
