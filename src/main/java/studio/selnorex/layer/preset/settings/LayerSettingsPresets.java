package studio.selnorex.layer.preset.settings;

import com.syneno.editor.state.layers.MaskPair;

import studio.selnorex.layer.model.settings.LayerSettings;

/**
 * The values of the layer renderer's fixed layers, under the names and ids the renderer gives
 * them. The background and the watermark draw their picture; the output draws no picture of its
 * own and passes on what lies below it; the magnifier starts switched off.
 */
public final class LayerSettingsPresets {
    private LayerSettingsPresets() {
    }

    public static LayerSettings createBackground() {
        return new LayerSettings("Background", 1111, new MaskPair(null, null, 3, null));
    }

    public static LayerSettings createOutput() {
        LayerSettings settings = new LayerSettings("Output", 9999, new MaskPair(null, null, 3, null));
        settings.getProps().getOrigin().getPicture().setFlag(false);
        return settings;
    }

    public static LayerSettings createWatermark() {
        return new LayerSettings("Watermark", 8888, new MaskPair(null, null, 3, null));
    }

    public static LayerSettings createMagnifier() {
        LayerSettings settings = new LayerSettings("Magnifier", 7777, new MaskPair(null, null, 3, null));
        settings.getProps().getOrigin().getErase().setEnabled(false);
        return settings;
    }
}
