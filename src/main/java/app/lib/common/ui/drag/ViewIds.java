package app.lib.common.ui.drag;

import com.solvidor.xprojects.R;

/** The view id resources of this code, under the names it uses. */
public final class ViewIds {
    public static final int bottom_anchor_point = R.id.bottom_anchor_point;
    public static final int drag_layout = R.id.drag_layout;
    public static final int view_top = R.id.view_top;

    private ViewIds() {
    }
}
