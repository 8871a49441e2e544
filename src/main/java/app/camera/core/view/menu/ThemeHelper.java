package app.camera.core.view.menu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.editor.core.filter.resource.view.ViewRotator;

/** Turns every icon of a menu bar to the given angle, so the icons stay upright as the device turns. */
public final class ThemeHelper {
    private ThemeHelper() {
    }

    public static void applyTheme(View view, int theme) {
        if (view instanceof ImageView) {
            ViewRotator.rotateView(view, theme);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyTheme(group.getChildAt(i), theme);
            }
        }
    }
}
