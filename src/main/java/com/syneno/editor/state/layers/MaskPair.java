package com.syneno.editor.state.layers;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Contains the origin mask and modified mask.
 */
public class MaskPair {
    public EditLayer origin;
    public EditLayer mask;

    public MaskPair(EditLayer origin, EditLayer mask) {
        this.origin = origin;
        this.mask = mask;
    }

    /**
     * Both settings go through EditLayer.copy rather than being shared; a null origin or mask
     * throws NullPointerException.
     */
    public MaskPair copy() {
        return new MaskPair(this.getOrigin().copy(), this.getMask().copy());
    }

    public EditLayer getOrigin() {
        return this.origin;
    }

    /**
     * Each enabled section adds a header line, then that settings' text; with both flags false the
     * result has no text.
     */
    public String describe(boolean showInitialMask, boolean showModifiedMask) {
        String description = "";
        if (showInitialMask) {
            description = description + "origin data:\n";
            description = description + this.getOrigin().describe();
        }

        if (showModifiedMask) {
            description = description + "mask data:\n";
            description = description + this.getMask().describe();
        }

        return description;
    }

    public EditLayer getMask() {
        return this.mask;
    }

    // Arguments whose bit is set in defaultMask get fresh settings; only the origin's bitmap layer is active.
    public MaskPair(EditLayer origin, EditLayer mask, int defaultMask, DefaultConstructorMarker marker) {
        // Size2(0, 0, 3, null) sets both of its mask bits, so each default size is 0 by 0.
        this((defaultMask & 1) != 0 ? new EditLayer(new Size2(0, 0, 3, null), new BitmapLayer(true, null, null, false, 14, null), null, null, null, null, null, null, null, null, false, 2044, null) : origin, (defaultMask & 2) != 0 ? new EditLayer(new Size2(0, 0, 3, null), new BitmapLayer(false, null, null, false, 14, null), null, null, null, null, null, null, null, null, false, 2044, null) : mask);
    }
}
