package app.camera.base.res;

import com.solvidor.xprojects.R;

/** The layout resources of this code, under the names it uses. */
public final class CommonDialogLayouts {
    public static final int resource_not_support_dialog_layout = R.layout.resource_not_support_dialog_layout;

    private CommonDialogLayouts() {
    }
}
