package photo.editor.layers.options;

public final class OutlineFlags extends FlagBase {
    /**
     * Adds no state of its own. Both arguments go straight to FlagBase.
     */
    public OutlineFlags(boolean baseFlag, boolean flag) {
        super(baseFlag, flag);
    }
}
