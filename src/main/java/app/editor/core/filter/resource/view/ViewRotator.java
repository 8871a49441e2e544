package app.editor.core.filter.resource.view;

import android.view.View;

/** Turns a view to the given angle (degrees) with a short animation, so icons stay upright as the device turns. */
public final class ViewRotator {
    private ViewRotator() {
    }

    public static void rotateView(View view, int angle) {
        if (view != null) {
            view.animate().rotation(angle).setDuration(200L).start();
        }
    }
}
