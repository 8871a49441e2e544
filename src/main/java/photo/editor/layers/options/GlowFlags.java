/*
 * FlagBase subtype that adds no state, passing both flags straight up.
 */
package photo.editor.layers.options;

public final class GlowFlags extends FlagBase {
    public GlowFlags(boolean baseFlag, boolean flag) {
        super(baseFlag, flag);
    }
}
