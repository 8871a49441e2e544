package app.camera.base.res;

import com.solvidor.xprojects.R;

/** The style resources of the common dialogs. */
public final class CommonDialogStyles {
    public static final int dialog = R.style.dialog;
    public static final int square_moment_report_dialog_style = R.style.square_moment_report_dialog_style;

    private CommonDialogStyles() {
    }
}
