package photo.editor.layers.options;

/**
 * Two-switch option group. Both values pass straight to FlagBase.
 */
public final class SharpnessSettings extends FlagBase {
    public SharpnessSettings(boolean flag, boolean value) {
        super(flag, value);
    }
}
