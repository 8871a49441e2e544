package app.ui.core.core.core.support;

import android.content.Context;
import android.view.View;

import app.editor.core.filter.resource.view.ViewRotator;

/** Screen helpers for the camera's menus. */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    /** Turns a menu icon to the device angle (degrees). */
    public static void rotateView(View view, int angle) {
        ViewRotator.rotateView(view, angle);
    }

    /** Height of the 3:4 camera preview below which the bottom menus start (as PhotoCameraFragment sizes it). */
    public static int getMenuTop(Context context) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        return width / 3 * 4;
    }
}
