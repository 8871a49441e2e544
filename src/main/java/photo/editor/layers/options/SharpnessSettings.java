package photo.editor.layers.options;

/**
 * Two-switch option group. Both values pass straight to ToggleFlags.
 */
public final class SharpnessSettings extends ToggleFlags {
    public SharpnessSettings(boolean flag, boolean value) {
        super(flag, value);
    }
}
