package app.lib.common.res;

import com.solvidor.xprojects.R;

/** The layout resources of this code, under the names it uses. */
public final class CommonDialogLayouts {
    public static final int toolbar = R.layout.toolbar;

    private CommonDialogLayouts() {
    }
}
