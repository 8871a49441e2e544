package photo.editor.layers.options;

/**
 * Two-switch option group. Both values pass straight to ToggleFlags.
 */
public final class SaturationSettings extends ToggleFlags {
    public SaturationSettings(boolean flag, boolean value) {
        super(flag, value);
    }
}
