package app.camera.core.feature.media.sheet;

/**
 * The capture screen's filter-sheet state holder (one for the app). The capture screen releases
 * it when it goes. The sheet that would keep state here (CameraFragment.kt's PhotoSheetLayout)
 * is not built, so there is nothing to free yet.
 */
public final class SheetHelper {
    public static final SheetHelper instance = new SheetHelper();

    private SheetHelper() {
    }

    public void release() {
    }
}
