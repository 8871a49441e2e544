/*
 * FlagBase subtype that adds no state, passing both flags straight up.
 */
package photo.editor.layers.options;

public final class ShadowFlags extends FlagBase {
    public ShadowFlags(boolean baseFlag, boolean flag) {
        super(baseFlag, flag);
    }
}
