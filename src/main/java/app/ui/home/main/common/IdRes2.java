package app.ui.home.main.common;

/**
 * Android resource IDs for view ids (0x7f0a prefix). The values must match the built resource table, or lookups find other views.
 */
public final class IdRes2 {
    public static final int bottom_layout = 0x7f0a0e22;
    public static final int edit_button = 0x7f0a0e23;
    public static final int exception_layout = 0x7f0a0e24;
    public static final int fl_empty_container = 0x7f0a0e25;
    public static final int img_close = 0x7f0a0e26;
    public static final int img_download_flag = 0x7f0a0e27;
    public static final int img_item_icon = 0x7f0a0e28;
    public static final int img_save = 0x7f0a0e29;
    public static final int img_select = 0x7f0a0e2a;
    public static final int iv_background = 0x7f0a0e2b;
    public static final int iv_icon = 0x7f0a0e2c;
    public static final int iv_icon_delete = 0x7f0a0e2d;
    public static final int iv_picture = 0x7f0a0e2e;
    public static final int iv_selected = 0x7f0a0e2f;
    public static final int ll_bottom_adjust = 0x7f0a0e30;
    public static final int ll_bottom_adjust_background = 0x7f0a0e31;
    public static final int ll_bottom_adjust_border_corner = 0x7f0a0e32;
    public static final int ll_bottom_adjust_layout = 0x7f0a0e33;
    public static final int ll_bottom_edit = 0x7f0a0e34;
    public static final int ll_container = 0x7f0a0e11;
    public static final int obscuration_view = 0x7f0a0e35;
    public static final int photo_display = 0x7f0a0e36;
    public static final int puzzle_list = 0x7f0a0e37;
    public static final int puzzle_view = 0x7f0a0e38;
    public static final int rarl_color = 0x7f0a0e39;
    public static final int rcv_background_color = 0x7f0a0e3a;
    public static final int rcv_background_pic = 0x7f0a0e3b;
    public static final int rcv_bottom_edit = 0x7f0a0e3c;
    public static final int rcv_layout = 0x7f0a0e3d;
    public static final int rcv_selected_pictures = 0x7f0a0e3e;
    public static final int recyclerView = 0x7f0a0e3f;
    public static final int resource_exception_layout = 0x7f0a0e40;
    public static final int rl_bottom_adjust = 0x7f0a0e41;
    public static final int rl_select_pic = 0x7f0a0e42;
    public static final int save_button = 0x7f0a0e43;
    public static final int seek_bar = 0x7f0a09a2;
    public static final int seek_bar_corner = 0x7f0a0e44;
    public static final int seek_bar_inner_border = 0x7f0a0e45;
    public static final int seek_bar_outer_border = 0x7f0a0e46;
    public static final int support_skbar_progress = 0x7f0a0e47;
    public static final int tablayout = 0x7f0a0e48;
    public static final int title_group = 0x7f0a0e49;
    public static final int tv_background_color = 0x7f0a0e4a;
    public static final int tv_background_pic = 0x7f0a0e4b;
    public static final int tv_empty_desc = 0x7f0a0e4c;
    public static final int tv_name = 0x7f0a0e4d;
    public static final int tv_next_step = 0x7f0a0e4e;
    public static final int tv_selected_sheets = 0x7f0a0e4f;
    public static final int tv_tab_item_title = 0x7f0a0e50;
    public static final int tv_tab_mission_item_title = 0x7f0a0e51;
    public static final int tv_txt = 0x7f0a0e52;
    public static final int view_select_flag = 0x7f0a0e53;
    public static final int view_shadow = 0x7f0a0e54;
}
