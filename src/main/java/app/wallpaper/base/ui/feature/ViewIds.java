package app.wallpaper.base.ui.feature;

import com.solvidor.xprojects.R;

/**
 * View ids of the wallpaper list item and the wallpaper web dialog.
 */
public final class ViewIds {
    public static final int parent = R.id.parent;
    public static final int tv_template_name = R.id.tv_template_name;
    public static final int iv_wallpaper_cover_thumb = R.id.iv_wallpaper_cover_thumb;
    public static final int ivPlay = R.id.ivPlay;
    public static final int iv_shadow = R.id.iv_shadow;
    public static final int container = R.id.container;
    public static final int webView = R.id.webView;

    private ViewIds() {
    }
}
