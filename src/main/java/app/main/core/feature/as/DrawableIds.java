package app.main.core.feature.as;

import com.solvidor.xprojects.R;

/**
 * Pictures of the permission list dialog.
 */
public final class DrawableIds {
    public static final int ic_permission_selected = R.drawable.ic_permission_selected;
    public static final int ic_permission_un_selected = R.drawable.ic_permission_un_selected;
    public static final int permission_authority_icon_bg = R.drawable.permission_authority_icon_bg;
    public static final int permission_icon_bg = R.drawable.permission_icon_bg;
    public static final int rectangle_ff27cd_gradient_26dp = R.drawable.rectangle_ff27cd_gradient_26dp;

    private DrawableIds() {
    }
}
