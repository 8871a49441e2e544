/*
 * Each group is passed in and stored by reference. The mask constructor supplies a new group for
 * any argument whose bit is set, so two fully defaulted instances share no group objects.
 */
package photo.editor.layers.options;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * One options group per layer feature plus a master enabled switch. Picture holds ViewFlags and
 * erase holds EventLogger.
 */
public class LayerOptions {

    public AdjustFlags adjust;
    public PanelFlags blur;
    public EventLogger erase;

    public AdCache lut;
    public LockedFlags lut3d;
    /**
     * This master switch is the only field with a setter, though all fields are public and
     * non-final and can be reassigned directly.
     */
    public boolean enabled;
    public SizeFlags size;

    public ViewFlags picture;
    public CartoonSettings cartoon;

    public BlendFlags blend;

    /**
     * Keeps every argument as given, including null; defaults come only from the mask constructor.
     */
    public LayerOptions(boolean enabled, SizeFlags size, ViewFlags picture, CartoonSettings cartoon, AdCache lut, LockedFlags lut3d, PanelFlags blur, AdjustFlags adjust, EventLogger erase, BlendFlags blend) {
        this.enabled = enabled;
        this.size = size;
        this.picture = picture;
        this.cartoon = cartoon;
        this.lut = lut;
        this.lut3d = lut3d;
        this.blur = blur;
        this.adjust = adjust;
        this.erase = erase;
        this.blend = blend;
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public LayerOptions(boolean enabled, SizeFlags size, ViewFlags picture, CartoonSettings cartoon, AdCache lut, LockedFlags lut3d, PanelFlags blur, AdjustFlags adjust, EventLogger erase, BlendFlags blend, int mask, DefaultConstructorMarker marker) {
        // Bits follow argument order: 1 enabled, 2 size, 4 picture, 8 cartoon, 16 lut, 32 lut3d,
        // 64 blur, 128 adjust, 256 erase, 512 blend. Mask 1023 sets all of them. Each default
        // group is itself built with every one of its own mask bits set; for example, AdjustFlags
        // gets 255, which gives eight fresh all-false groups.
        this((mask & 1) != 0 ? false : enabled, (mask & 2) != 0 ? new SizeFlags(false, false, 3, null) : size, (mask & 4) != 0 ? new ViewFlags(false, false, false, false, 15, null) : picture, (mask & 8) != 0 ? new CartoonSettings(false, false, 3, null) : cartoon, (mask & 16) != 0 ? new AdCache(false, false, false, false, 15, null) : lut, (mask & 32) != 0 ? new LockedFlags(false, false, false, 7, null) : lut3d, (mask & 64) != 0 ? new PanelFlags(false, false, false, false, false, false, false, false, false, 511, null) : blur, (mask & 128) != 0 ? new AdjustFlags(null, null, null, null, null, null, null, null, 255, null) : adjust, (mask & 256) != 0 ? new EventLogger(false, false, null, null, 15, null) : erase, (mask & 512) != 0 ? new BlendFlags(false, false, false, 7, null) : blend);
    }

    public final AdjustFlags getAdjust() {
        return this.adjust;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final SizeFlags getSize() {
        return this.size;
    }

    public final PanelFlags getBlur() {
        return this.blur;
    }

    public final AdCache getLut() {
        return this.lut;
    }

    public final LockedFlags getLut3d() {
        return this.lut3d;
    }

    public final ViewFlags getPicture() {
        return this.picture;
    }

    public final CartoonSettings getCartoon() {
        return this.cartoon;
    }

    public final EventLogger getErase() {
        return this.erase;
    }

    public final BlendFlags getBlend() {
        return this.blend;
    }
}
