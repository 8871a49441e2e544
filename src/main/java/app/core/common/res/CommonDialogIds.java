package app.core.common.res;

import com.solvidor.xprojects.R;

/** The view id resources of this code, under the names it uses. */
public final class CommonDialogIds {
    public static final int common_confirm_dialog_close = R.id.common_confirm_dialog_close;
    public static final int common_confirm_dialog_confirm = R.id.common_confirm_dialog_confirm;
    public static final int common_confirm_dialog_desc = R.id.common_confirm_dialog_desc;
    public static final int common_confirm_dialog_title = R.id.common_confirm_dialog_title;

    private CommonDialogIds() {
    }
}
