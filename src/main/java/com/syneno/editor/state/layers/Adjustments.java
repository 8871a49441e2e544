/*
 * Groups eight photo adjustment layers, one per kind, in public fields that each have a getter and
 * no setter. The getters return the held layer object itself, so a caller can change a value in
 * place with Adjustment.setValue, while swapping in a different layer means assigning the field
 * directly. The second constructor fills every field whose mask bit is set with an inactive,
 * zeroed layer, so callers can supply only the adjustments they care about.
 */
package com.syneno.editor.state.layers;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * All of the adjustments made on a photo.
 */
public final class Adjustments {
    public Brightness brightness;
    public Contrast contrast;
    public Saturation saturation;
    /**
     * Unlike the other seven, this is a WarmthTint layer that holds two values, warmth and tint,
     * rather than a single value.
     */
    public Temperature temperature;
    public Sharpness sharpness;
    public Hue hue;
    public Highlights highlights;
    public Shadows shadows;

    /**
     * Stores each reference exactly as passed, with no null checks or copying.
     */
    public Adjustments(Brightness brightness, Contrast contrast, Saturation saturation, Temperature temperature, Sharpness sharpness, Hue hue, Highlights highlights, Shadows shadows) {
        this.brightness = brightness;
        this.contrast = contrast;
        this.saturation = saturation;
        this.temperature = temperature;
        this.sharpness = sharpness;
        this.hue = hue;
        this.highlights = highlights;
        this.shadows = shadows;
    }

    public final Brightness getBrightness() {
        return this.brightness;
    }

    public final Temperature getTemperature() {
        return this.temperature;
    }

    public final Highlights getHighlights() {
        return this.highlights;
    }

    public final Shadows getShadows() {
        return this.shadows;
    }

    public final Sharpness getSharpness() {
        return this.sharpness;
    }

    public final Hue getHue() {
        return this.hue;
    }

    public final Saturation getSaturation() {
        return this.saturation;
    }

    public final Contrast getContrast() {
        return this.contrast;
    }

    // Every argument whose bit is set in mask is replaced by an inactive, zeroed default.
    public Adjustments(Brightness brightness, Contrast contrast, Saturation saturation, Temperature temperature, Sharpness sharpness, Hue hue, Highlights highlights, Shadows shadows, int mask, DefaultConstructorMarker marker) {
        // Worked example: mask 9 is 1 plus 8, so brightness and temperature become new inactive
        // layers, temperature with both warmth and tint at 0. The other six arguments pass through
        // unchanged. Bits from 256 upward have no effect, and the marker argument is never read.
        this((mask & 1) != 0 ? new Brightness(false, 0.0F) : brightness, (mask & 2) != 0 ? new Contrast(false, 0.0F) : contrast, (mask & 4) != 0 ? new Saturation(false, 0.0F) : saturation, (mask & 8) != 0 ? new Temperature(false, 0.0F, 0.0F) : temperature, (mask & 16) != 0 ? new Sharpness(false, 0.0F) : sharpness, (mask & 32) != 0 ? new Hue(false, 0.0F) : hue, (mask & 64) != 0 ? new Highlights(false, 0.0F) : highlights, (mask & 128) != 0 ? new Shadows(false, 0.0F) : shadows);
    }
}
