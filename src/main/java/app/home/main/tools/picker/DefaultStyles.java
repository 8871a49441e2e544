package app.home.main.tools.picker;

import app.gallery.selector.core.style.ImageEngine;

/** The picker requests' image engine: one shared instance (the picker opened loads its own thumbnails). */
public final class DefaultStyles implements ImageEngine {
    private static final DefaultStyles INSTANCE = new DefaultStyles();

    private DefaultStyles() {
    }

    public static DefaultStyles defaults() {
        return INSTANCE;
    }
}
