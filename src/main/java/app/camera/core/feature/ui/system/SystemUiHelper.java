package app.camera.core.feature.ui.system;

import android.app.Activity;
import android.view.View;

/**
 * Lays a screen out under the status bar (its content starts at the top, the bar draws over it).
 */
public final class SystemUiHelper {
    private SystemUiHelper() {
    }

    public static void apply(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }
}
