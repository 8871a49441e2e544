package photo.editor.layers.options;

/**
 * Two-switch option group. Both values pass straight to FlagBase.
 */
public final class SaturationSettings extends FlagBase {
    public SaturationSettings(boolean flag, boolean value) {
        super(flag, value);
    }
}
