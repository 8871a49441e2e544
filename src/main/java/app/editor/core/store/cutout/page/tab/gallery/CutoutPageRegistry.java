package app.editor.core.store.cutout.page.tab.gallery;

/**
 * Target of CutoutPageListener.register; the call changes no page state.
 */
public final class CutoutPageRegistry {
    // Registration keeps no reference to the listener
    public static void register(CutoutPageListener listener) {}
}
