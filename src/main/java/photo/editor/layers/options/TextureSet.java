package photo.editor.layers.options;

/**
 * Base of the option groups that keep flags of their own: it holds the group's base switch, the
 * first argument of each of their constructors.
 */
public class TextureSet {
    public boolean baseFlag;

    public TextureSet(boolean baseFlag) {
        this.baseFlag = baseFlag;
    }

    public final void setBaseFlag(boolean baseFlag) {
        this.baseFlag = baseFlag;
    }

    public final boolean getBaseFlag() {
        return this.baseFlag;
    }
}
