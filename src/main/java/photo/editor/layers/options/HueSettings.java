package photo.editor.layers.options;

/**
 * Two-switch option group. Both values pass straight to ToggleFlags.
 */
public final class HueSettings extends ToggleFlags {
    public HueSettings(boolean flag, boolean value) {
        super(flag, value);
    }
}
