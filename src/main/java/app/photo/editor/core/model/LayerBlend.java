package app.photo.editor.core.model;

import android.graphics.PorterDuff;

/** How a layer is blended onto what is under it: the blend type and the opacity in percent. */
public class LayerBlend {
    // 0 is a normal blend (plain source-over).
    public int blendType;
    // 0..100
    public int opacity = 100;

    /** The Android mode for blendType; null for a normal blend or an unknown type. */
    public PorterDuff.Mode getMode() {
        switch (blendType) {
            case 1:
                return PorterDuff.Mode.MULTIPLY;
            case 2:
                return PorterDuff.Mode.SCREEN;
            case 3:
                return PorterDuff.Mode.OVERLAY;
            case 4:
                return PorterDuff.Mode.DARKEN;
            case 5:
                return PorterDuff.Mode.LIGHTEN;
            case 6:
                return PorterDuff.Mode.ADD;
            default:
                return null;
        }
    }
}
