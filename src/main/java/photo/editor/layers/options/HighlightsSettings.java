package photo.editor.layers.options;

/**
 * Two-switch option group. Both values pass straight to FlagBase.
 */
public final class HighlightsSettings extends FlagBase {
    public HighlightsSettings(boolean flag, boolean value) {
        super(flag, value);
    }
}
