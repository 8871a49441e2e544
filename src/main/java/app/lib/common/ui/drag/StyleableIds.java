package app.lib.common.ui.drag;

import com.solvidor.xprojects.R;

/** The styleable resources of this code, under the names it uses. */
public final class StyleableIds {
    public static final int[] DragViewLayout = R.styleable.DragViewLayout;
    public static final int DragViewLayout_drag_margin_top = R.styleable.DragViewLayout_drag_margin_top;
    public static final int DragViewLayout_drag_margin_top_percent_of_parent = R.styleable.DragViewLayout_drag_margin_top_percent_of_parent;
    public static final int DragViewLayout_drag_min_height = R.styleable.DragViewLayout_drag_min_height;
    public static final int DragViewLayout_drag_min_height_percent_of_parent = R.styleable.DragViewLayout_drag_min_height_percent_of_parent;
    public static final int DragViewLayout_drag_scroll_background = R.styleable.DragViewLayout_drag_scroll_background;
    public static final int DragViewLayout_init_animation_enable = R.styleable.DragViewLayout_init_animation_enable;
    public static final int DragViewLayout_init_gravity = R.styleable.DragViewLayout_init_gravity;

    private StyleableIds() {
    }
}
