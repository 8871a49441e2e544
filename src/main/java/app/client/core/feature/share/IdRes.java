package app.client.core.feature.share;

import com.solvidor.xprojects.R;

/** View ids of the share-app items. */
public final class IdRes {
    public static final int share_app_icon_view = R.id.share_app_icon_view;
    public static final int share_app_name = R.id.share_app_name;
    public static final int view_line = R.id.view_line;

    private IdRes() {
    }
}
