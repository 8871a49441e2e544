package imaging.render.pipeline.filter;

import imaging.render.pipeline.source.ImageSource;

/** Stand-in for the GL render pipeline's filter pass (no shaders here): it hands its input on unfiltered. */
public class Filter extends ImageSource {
}
