package app.ui.home.main.common;

/**
 * Android resource IDs for layout resources (0x7f0d prefix). The values must match the built resource table, or inflation picks other layouts.
 */
public final class LayoutIds {
    public static final int activity_puzzle = 0x7f0d0a13;
    public static final int activity_puzzle_edit = 0x7f0d0a14;
    public static final int activity_puzzle_v2 = 0x7f0d0a15;
    public static final int fragment_display_layout = 0x7f0d0a16;
    public static final int item_puzzle_background_color = 0x7f0d0a17;
    public static final int item_puzzle_background_pic = 0x7f0d0a18;
    public static final int item_puzzle_bottom_edit = 0x7f0d0a19;
    public static final int item_puzzle_selected_pictures = 0x7f0d0a1a;
    public static final int layout_pazzle_native_ad = 0x7f0d0a1b;
    public static final int view_edit_display_layout = 0x7f0d0a1c;
    public static final int view_resource_item_layout = 0x7f0d0a1d;
    public static final int view_tab_item_layout = 0x7f0d0a1e;
}
