package camera.app.base.common.material;

import com.solvidor.xprojects.R;

/** Styles of the material dialogs. */
public final class Styles {
    public static final int dialog = R.style.dialog;

    private Styles() {
    }
}
