package app.editor.main.ui.filter.model;

import app.editor.photo.studio.layer.StickerFilter;

/**
 * <h2>Filter Entry</h2>
 * <p>
 * Pairs a {@link StickerFilter} with an enablement flag.
 * </p>
 */
public class FilterEntry {
    public StickerFilter filter;
    public boolean enabled;

    /**
     * Sets both fields in one call; filter is stored as given, null included.
     */
    public void set(StickerFilter filter, boolean enabled) {
        this.filter = filter;
        this.enabled = enabled;
    }
}
