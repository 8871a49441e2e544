package app.camera.core.feature.media.sheet;

import app.camera.common.feature.element.sheet.ElementHelper;

/**
 * The capture screen's element-sheet state holder (one for the app): the sheet's helper is kept
 * here, and the capture screen releases it when it goes, so the buttons' states are stored.
 */
public final class SheetHelper {
    public static final SheetHelper instance = new SheetHelper();

    private ElementHelper current;

    private SheetHelper() {
    }

    public void hold(ElementHelper helper) {
        current = helper;
    }

    public void release() {
        if (current != null) {
            current.release();
            current = null;
        }
    }
}
