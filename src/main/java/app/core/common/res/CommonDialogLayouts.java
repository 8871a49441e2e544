package app.core.common.res;

import com.solvidor.xprojects.R;

/** The layout resources of this code, under the names it uses. */
public final class CommonDialogLayouts {
    public static final int common_title_bar = R.layout.common_title_bar;
    public static final int layout_dialog_common_confirm = R.layout.layout_dialog_common_confirm;

    private CommonDialogLayouts() {
    }
}
