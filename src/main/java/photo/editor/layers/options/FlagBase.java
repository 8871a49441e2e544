/*
 * Open base adding one mutable flag beside the base flag given to TextureSet; GlowFlags,
 * OutlineFlags and ShadowFlags extend it.
 */
package photo.editor.layers.options;

public class FlagBase extends TextureSet {
    public boolean flag;

    public final boolean getFlag() {
        return this.flag;
    }

    public final void setFlag(boolean flag) {
        this.flag = flag;
    }

    public FlagBase(boolean baseFlag, boolean flag) {
        super(baseFlag);
        this.flag = flag;
    }
}
