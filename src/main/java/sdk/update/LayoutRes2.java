package sdk.update;

/**
 * 布局资源周转
 */
public final class LayoutRes2 {
    public static final int notification_media_action = 2131559733;
    public static final int notification_template_lines_media = 2131559744;
    public static final int notification_template_big_media_narrow = 2131559740;
    public static final int notification_template_big_media_narrow_custom = 2131559741;
    public static final int notification_template_custom_big = 2131559742;
    public static final int notification_template_icon_group = 2131559743;
    public static final int notification_template_part_chronometer = 2131559747;
    public static final int notification_template_part_time = 2131559748;
    public static final int notification_media_cancel_action = 2131559734;
    public static final int notification_action_tombstone = 2131559731;
    public static final int notification_template_media_custom = 2131559746;
    public static final int notification_action = 2131559730;
    public static final int notification_template_media = 2131559745;
    public static final int notification_template_big_media_custom = 2131559739;
    public static final int notification_template_big_media = 2131559738;
    public static final int nox_az_toast;
    public static final int nox_notification_big_picture;
    public static final int nox_dialog;
    public static final int nox_unknown_source_guide;
    public static final int nox_notification;

    static {
        nox_az_toast = 2131559749;
        nox_dialog = 2131559750;
        nox_notification = 2131559751;
        nox_notification_big_picture = 2131559752;
        nox_unknown_source_guide = 2131559753;
    }
}
