package camera.app.base.common.material;

import com.solvidor.xprojects.R;

/** Drawables of the material dialogs. */
public final class Drawables {
    public static final int upload_progress_failed_bg = R.drawable.upload_progress_failed_bg;

    private Drawables() {
    }
}
