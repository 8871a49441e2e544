package photo.editor.layers.options;

/**
 * Two-switch option group. Both values pass straight to ToggleFlags.
 */
public final class HighlightsSettings extends ToggleFlags {
    public HighlightsSettings(boolean flag, boolean value) {
        super(flag, value);
    }
}
