package studio.selnorex.layer.preset.flags;

import photo.editor.layers.options.AdCache;
import photo.editor.layers.options.AdjustFlags;
import photo.editor.layers.options.BlendFlags;
import photo.editor.layers.options.CartoonSettings;
import photo.editor.layers.options.EdgeFlags;
import photo.editor.layers.options.EventLogger;
import photo.editor.layers.options.GlowFlags;
import photo.editor.layers.options.HighlightsSettings;
import photo.editor.layers.options.HueSettings;
import photo.editor.layers.options.LayerOptions;
import photo.editor.layers.options.LockedFlags;
import photo.editor.layers.options.OutlineFlags;
import photo.editor.layers.options.PanelFlags;
import photo.editor.layers.options.SaturationSettings;
import photo.editor.layers.options.ShadowFlags;
import photo.editor.layers.options.SharpnessSettings;
import photo.editor.layers.options.SizeFlags;
import photo.editor.layers.options.TemperatureSettings;
import photo.editor.layers.options.ViewFlags;

/** Change flags of a layer's values with every flag the same: all set copies every value. */
public final class Flags {
    private Flags() {
    }

    public static LayerOptions create(boolean v) {
        return new LayerOptions(v, new SizeFlags(v, v), new ViewFlags(v, v, v, v), new CartoonSettings(v, v), new AdCache(v, v, v, v),
                new LockedFlags(v, v, v), new PanelFlags(v, v, v, v, v, v, v, v, v),
                new AdjustFlags(new GlowFlags(v, v), new OutlineFlags(v, v), new SaturationSettings(v, v), new TemperatureSettings(v, v, v),
                        new SharpnessSettings(v, v), new HueSettings(v, v), new HighlightsSettings(v, v), new ShadowFlags(v, v)),
                new EventLogger(v, v, new EdgeFlags(v, v, v, v), new EdgeFlags(v, v, v, v)), new BlendFlags(v, v, v));
    }
}
