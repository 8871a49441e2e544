package app.main.core.feature.as;

import com.solvidor.xprojects.R;

/**
 * Layouts of the permission list dialog.
 */
public final class LayoutIds {
    public static final int permission_list_dialog = R.layout.permission_list_dialog;
    public static final int permission_list_item = R.layout.permission_list_item;

    private LayoutIds() {
    }
}
