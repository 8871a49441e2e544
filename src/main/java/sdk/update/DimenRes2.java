package sdk.update;

/**
 * 尺寸资源周转
 */
public final class DimenRes2 {
    public static final int compat_button_inset_horizontal_material = 2131165286;
    public static final int compat_button_inset_vertical_material = 2131165287;
    public static final int compat_button_padding_horizontal_material = 2131165288;
    public static final int compat_button_padding_vertical_material = 2131165289;
    public static final int compat_control_corner_material = 2131165290;
    public static final int notification_action_icon_size = 2131165917;
    public static final int notification_action_text_size = 2131165918;
    public static final int notification_big_circle_margin = 2131165919;
    public static final int notification_content_margin_start = 2131165920;
    public static final int notification_large_icon_height = 2131165921;
    public static final int notification_large_icon_width = 2131165922;
    public static final int notification_main_column_padding_top = 2131165923;
    public static final int notification_media_narrow_margin = 2131165924;
    public static final int notification_right_icon_size = 2131165925;
    public static final int notification_right_side_padding_top = 2131165926;
    public static final int notification_small_icon_background_padding = 2131165927;
    public static final int notification_small_icon_size_as_large = 2131165928;
    public static final int notification_subtext_size = 2131165929;
    public static final int notification_top_pad = 2131165930;
    public static final int notification_top_pad_large_text = 2131165931;
    public static final int nox_guide_ok_text_margin_horizon = 2131165932;
    public static final int nox_guide_ok_text_margin_vertical = 2131165933;
    public static final int nox_guide_summary_size;
    public static final int nox_guide_text_content_margin_horizon = 2131165935;
    public static final int nox_guide_text_content_margin_vertical = 2131165936;
    public static final int nox_guide_text_content_size = 2131165937;
    public static final int nox_guide_title_size;

    static {
        nox_guide_summary_size = 2131165934;
        nox_guide_title_size = 2131165938;
    }
}
