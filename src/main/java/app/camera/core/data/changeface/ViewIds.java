package app.camera.core.data.changeface;

import com.solvidor.xprojects.R;

/**
 * View ids of the change-face pages.
 */
public final class ViewIds {
    public static final int privacy_layout = R.id.privacy_layout;
    public static final int tv_desc = R.id.tv_desc;
    public static final int tv_continue = R.id.tv_continue;
    public static final int tv_cancel = R.id.tv_cancel;
    public static final int fl_close = R.id.fl_close;
    public static final int full_screen_loading = R.id.full_screen_loading;
    public static final int desc = R.id.desc;

    private ViewIds() {
    }
}
