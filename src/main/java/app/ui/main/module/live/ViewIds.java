package app.ui.main.module.live;

import com.solvidor.xprojects.R;

/**
 * View ids of the wallpaper screens' layouts.
 */
public final class ViewIds {
    public static final int cl_root_view = R.id.cl_root_view;
    public static final int img_thumb = R.id.img_thumb;
    public static final int list_player_root = R.id.list_player_root;
    public static final int root_view = R.id.root_view;

    private ViewIds() {
    }
}
