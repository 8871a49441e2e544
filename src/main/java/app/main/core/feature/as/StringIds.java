package app.main.core.feature.as;

import com.solvidor.xprojects.R;

/**
 * Texts of the permission list dialog.
 */
public final class StringIds {
    public static final int permission_dialog_tip = R.string.permission_dialog_tip;
    public static final int start_at_once = R.string.start_at_once;
    public static final int welcome_use = R.string.welcome_use;
    public static final int permission_camera_title = R.string.permission_camera_title;
    public static final int permission_storage_title = R.string.permission_storage_title;
    public static final int welcome_use_camera_permission = R.string.welcome_use_camera_permission;
    public static final int welcome_use_storage_permission = R.string.welcome_use_storage_permission;

    private StringIds() {
    }
}
