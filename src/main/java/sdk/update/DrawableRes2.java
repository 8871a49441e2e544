package sdk.update;

/**
 * 原生资源周转
 */
public final class DrawableRes2 {
    public static final int nox_notification_bg = 2131232699;
    public static final int nox_progress_progress = 2131232701;
    public static final int nox_progress_background = 2131232700;
    public static final int notification_bg = 2131232681;
    public static final int notification_bg_low = 2131232682;
    public static final int notification_bg_normal = 2131232685;
    public static final int nox_progressbar_style = 2131232702;
    public static final int nox_az_toast = 2131232696;
    public static final int notification_icon_background = 2131232688;
    public static final int notification_template_icon_low_bg = 2131232693;
    public static final int nox_small_icon = 2131232703;
    public static final int nox_guide_banner;
    public static final int nox_dialog_bg;
    public static final int notify_panel_notification_icon_bg = 2131232695;
    public static final int notification_tile_bg = 2131232694;
    public static final int notification_action_background = 2131232679;
    public static final int notification_template_icon_bg = 2131232692;
    public static final int notification_bg_low_pressed = 2131232684;
    public static final int notification_bg_low_normal = 2131232683;
    public static final int notification_bg_normal_pressed = 2131232686;

    static {
        nox_dialog_bg = 2131232697;
        nox_guide_banner = 2131232698;
    }
}
