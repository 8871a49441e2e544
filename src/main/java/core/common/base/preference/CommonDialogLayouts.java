package core.common.base.preference;

import com.solvidor.xprojects.R;

/** The layout resources of this code, under the names it uses. */
public final class CommonDialogLayouts {
    public static final int sl_preference = R.layout.sl_preference;

    private CommonDialogLayouts() {
    }
}
