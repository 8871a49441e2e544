package app.main.core.feature.as;

import com.solvidor.xprojects.R;

/**
 * Texts of the permission prompts.
 */
public final class AppResources {
    public static final int tips = R.string.tips;
    public static final int permission_camera_title_sub = R.string.permission_camera_title_sub;
    public static final int permission_storage_title_sub = R.string.permission_storage_title_sub;
    public static final int no_permission_tip = R.string.no_permission_tip;
    public static final int permission_reject_no_remind = R.string.permission_reject_no_remind;

    private AppResources() {
    }
}
