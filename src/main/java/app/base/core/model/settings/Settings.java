package app.base.core.model.settings;

/** The cutout page's drawing settings: whether strokes may go on past the image's edges (off by default). */
public class Settings {
    public boolean drawOutside;
}
