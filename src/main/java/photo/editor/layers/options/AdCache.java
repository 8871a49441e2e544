/*
 * Flag holder that adds a cached switch to ViewFlags; its constructor fixes the inherited selected
 * flag at false, and the mask constructor lets callers default any parameter to false.
 */
package photo.editor.layers.options;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AdCache extends ViewFlags {
    public boolean cached;

    public final void setCached(boolean cached) {
        this.cached = cached;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }

    public AdCache(boolean baseFlag, boolean visible, boolean enabled, boolean cached) {
        // Selected is never taken from the caller here, so a new AdCache always starts unselected
        // whatever else is passed.
        super(baseFlag, visible, enabled, false);
        this.cached = cached;
    }

    // Uses the default value for every parameter whose bit is set in mask
    public AdCache(boolean baseFlag, boolean visible, boolean enabled, boolean cached, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? false : baseFlag, (mask & 2) != 0 ? false : visible,
                (mask & 4) != 0 ? false : enabled, (mask & 8) != 0 ? false : cached);
    }
}
