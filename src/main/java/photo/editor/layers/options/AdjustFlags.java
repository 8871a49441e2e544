/*
 * Holds one option group per image adjustment in final fields, so the groups are fixed once built
 * and each is read through its getter. The mask constructor lets callers leave out any of the
 * eight groups and receive a new all-false group in its place.
 */
package photo.editor.layers.options;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AdjustFlags {
    public final GlowFlags brightness;
    public final OutlineFlags contrast;
    public final SaturationSettings saturation;
    public final TemperatureSettings temperature;
    public final SharpnessSettings sharpness;
    public final HueSettings hue;
    public final HighlightsSettings highlights;
    public final ShadowFlags shadows;

    /**
     * Stores each argument as given, including null; only the mask constructor substitutes
     * defaults.
     */
    public AdjustFlags(GlowFlags brightness, OutlineFlags contrast, SaturationSettings saturation, TemperatureSettings temperature, SharpnessSettings sharpness, HueSettings hue, HighlightsSettings highlights, ShadowFlags shadows) {
        this.brightness = brightness;
        this.contrast = contrast;
        this.saturation = saturation;
        this.temperature = temperature;
        this.sharpness = sharpness;
        this.hue = hue;
        this.highlights = highlights;
        this.shadows = shadows;
    }

    public final GlowFlags getBrightness() {
        return this.brightness;
    }

    public final TemperatureSettings getTemperature() {
        return this.temperature;
    }

    public final HighlightsSettings getHighlights() {
        return this.highlights;
    }

    public final ShadowFlags getShadows() {
        return this.shadows;
    }

    public final SharpnessSettings getSharpness() {
        return this.sharpness;
    }

    public final HueSettings getHue() {
        return this.hue;
    }

    public final SaturationSettings getSaturation() {
        return this.saturation;
    }

    public final OutlineFlags getContrast() {
        return this.contrast;
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public AdjustFlags(GlowFlags brightness, OutlineFlags contrast, SaturationSettings saturation, TemperatureSettings temperature, SharpnessSettings sharpness, HueSettings hue, HighlightsSettings highlights, ShadowFlags shadows, int mask, DefaultConstructorMarker marker) {
        // Bits follow argument order, from 1 for brightness to 128 for shadows. Mask 224
        // (32+64+128) replaces only hue, highlights and shadows. Mask 255, used by LayerOptions,
        // replaces all eight, each with its own new group.
        this((mask & 1) != 0 ? new GlowFlags(false, false) : brightness, (mask & 2) != 0 ? new OutlineFlags(false, false) : contrast, (mask & 4) != 0 ? new SaturationSettings(false, false) : saturation, (mask & 8) != 0 ? new TemperatureSettings(false, false, false) : temperature, (mask & 16) != 0 ? new SharpnessSettings(false, false) : sharpness, (mask & 32) != 0 ? new HueSettings(false, false) : hue, (mask & 64) != 0 ? new HighlightsSettings(false, false) : highlights, (mask & 128) != 0 ? new ShadowFlags(false, false) : shadows);
    }
}
