package photo.editor.layers.options;

/**
 * Two-switch option group. Both values pass straight to FlagBase.
 */
public final class HueSettings extends FlagBase {
    public HueSettings(boolean flag, boolean value) {
        super(flag, value);
    }
}
