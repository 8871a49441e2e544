package app.gallery.core.media;

import com.solvidor.xprojects.R;

/**
 * View ids of the media preview screen.
 */
public final class ViewIds {
    public static final int button_apply = R.id.button_apply;
    public static final int button_back = R.id.button_back;
    public static final int fl_check_view = R.id.fl_check_view;
    public static final int ll_bottom_bar = R.id.ll_bottom_bar;
    public static final int pager = R.id.pager;
    public static final int preview_indicator = R.id.preview_indicator;
    public static final int rl_delete = R.id.rl_delete;
    public static final int rl_detail = R.id.rl_detail;
    public static final int rl_edit = R.id.rl_edit;
    public static final int rl_share = R.id.rl_share;
    public static final int statusBar = R.id.statusBar;
    public static final int title_view = R.id.title_view;
    public static final int tv_check_value = R.id.tv_check_value;
    public static final int tv_preview_next = R.id.tv_preview_next;
    public static final int v_bottom_bar_bg = R.id.v_bottom_bar_bg;

    private ViewIds() {
    }
}
