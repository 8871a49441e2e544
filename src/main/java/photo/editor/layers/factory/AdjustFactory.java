/*
 * Builds a LayerOptions whose switches follow the single enabled argument: every explicit boolean
 * is true in one branch and false in the other. A few groups do not follow it. SizeFlags is
 * false/false in both branches. The hue, highlights and shadows groups come from AdjustFlags' mask
 * defaults, so they are all-false even when enabled is true.
 */
package photo.editor.layers.factory;

import photo.editor.layers.options.AdjustFlags;
import photo.editor.layers.options.BlendFlags;
import photo.editor.layers.options.PanelFlags;
import photo.editor.layers.options.GlowFlags;
import photo.editor.layers.options.CartoonSettings;
import photo.editor.layers.options.AdCache;
import photo.editor.layers.options.LayerOptions;
import photo.editor.layers.options.LockedFlags;
import photo.editor.layers.options.OutlineFlags;
import photo.editor.layers.options.EventLogger;
import photo.editor.layers.options.SaturationSettings;
import photo.editor.layers.options.SharpnessSettings;
import photo.editor.layers.options.SizeFlags;
import photo.editor.layers.options.TemperatureSettings;
import photo.editor.layers.options.ViewFlags;

public final class AdjustFactory {
    /**
     * Shared instance with no fields, so calls to create do not affect one another.
     */
    public static final AdjustFactory INSTANCE = new AdjustFactory();

    /**
     * Every call builds new option objects, so a caller may change one result without touching
     * another.
     */
    public final LayerOptions create(boolean enabled) {
        if (enabled) {
            // ViewFlags mask 8 defaults its fourth argument. AdjustFlags mask 224 (32+64+128)
            // gives new all-false hue, highlights and shadows. EventLogger mask 12 defaults its
            // last two arguments.
            return new LayerOptions(true, new SizeFlags(false, false), new ViewFlags(true, true, true, false, 8, null), new CartoonSettings(true, true), new AdCache(true, true, true, true), new LockedFlags(true, true, true), new PanelFlags(true, true, true, true, true, true, true, true, true), new AdjustFlags(new GlowFlags(true, true), new OutlineFlags(true, true), new SaturationSettings(true, true), new TemperatureSettings(true, true, true), new SharpnessSettings(true, true), null, null, null, 224, null), new EventLogger(true, true, null, null, 12, null), new BlendFlags(true, true, true));
        }
        // The disabled branch mirrors the enabled one argument for argument, with false in place
        // of true and the same masks 8, 224 and 12, so only the explicit switches differ.
        return new LayerOptions(false, new SizeFlags(false, false), new ViewFlags(false, false, false, false, 8, null), new CartoonSettings(false, false), new AdCache(false, false, false, false), new LockedFlags(false, false, false), new PanelFlags(false, false, false, false, false, false, false, false, false), new AdjustFlags(new GlowFlags(false, false), new OutlineFlags(false, false), new SaturationSettings(false, false), new TemperatureSettings(false, false, false), new SharpnessSettings(false, false), null, null, null, 224, null), new EventLogger(false, false, null, null, 12, null), new BlendFlags(false, false, false));
    }
}
