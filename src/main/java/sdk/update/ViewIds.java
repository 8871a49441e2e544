package sdk.update;

public final class ViewIds {
    public static final int action_text = 2131361873;
    public static final int seek_bar = 2131364258;
    public static final int chronometer = 2131362135;
    public static final int title = 2131364455;
    public static final int end_padder = 2131362354;
    public static final int right_icon = 2131364088;
    public static final int right_side = 2131364090;
    public static final int status_bar_latest_event_content = 2131364365;
    public static final int end = 2131362352;
    public static final int toolbar = 2131364485;
    public static final int text = 2131364423;
    public static final int time = 2131364450;
    public static final int title_view = 2131364469;
    public static final int text2 = 2131364424;
    public static final int app_update_guide_ok;

    public static final int app_update_notification_content;
    public static final int app_update_notification_icon;
    public static final int app_update_notification_large_image;
    public static final int app_update_notification_title;
    public static final int az_toast_content;
    public static final int az_toast_title;

    public static final int dialog_content;

    public static final int dialog_img;

    public static final int dialog_neg_button;

    public static final int dialog_pos_button;
    public static final int common_dialog_button_container;
    public static final int dialog_title;

    public static final int guide_banner;

    public static final int guide_dialog_content;
    public static final int cancel_action = 2131362087;
    public static final int action0 = 2131361852;
    public static final int icon = 2131362613;
    public static final int info = 2131362669;
    public static final int right = 2131364084;
    public static final int nox_dialog_rl;

    public static final int nox_dialog_progressBar;

    public static final int nox_dialog_progressText;
    public static final int tag_transition_group = 2131364411;
    public static final int slide = 2131364318;
    public static final int line1 = 2131363526;
    public static final int async = 2131361946;
    public static final int none = 2131363797;
    public static final int line3 = 2131363527;
    public static final int center = 2131362111;
    public static final int action_container = 2131361864;

    public static final int auto = 2131361950;
    public static final int blocking = 2131361993;
    public static final int normal = 2131363798;
    public static final int standard = 2131364356;
    public static final int bottom = 2131361998;
    public static final int notification_background = 2131363806;
    public static final int forever = 2131362530;
    public static final int radio = 2131364030;
    public static final int top = 2131364489;
    public static final int action_divider = 2131361866;
    public static final int progressBar = 2131363944;
    public static final int action_image = 2131361867;
    public static final int italic = 2131362677;
    public static final int notification_main_column_container = 2131363819;
    public static final int notification_main_column = 2131363818;
    public static final int media_actions = 2131363715;
    public static final int actions = 2131361875;
    public static final int left = 2131363508;
    public static final int icon_group = 2131362616;
    public static final int match_parent = 2131363690;
    public static final int wrap_content = 2131365039;
    public static final int start = 2131364357;

    static {
        app_update_guide_ok = 2131361931;
        app_update_notification_content = 2131361932;
        app_update_notification_icon = 2131361933;
        app_update_notification_large_image = 2131361934;
        app_update_notification_title = 2131361935;
        az_toast_content = 2131361956;
        az_toast_title = 2131361957;
        common_dialog_button_container = 2131362191;
        dialog_content = 2131362277;
        dialog_img = 2131362279;
        dialog_neg_button = 2131362281;
        dialog_pos_button = 2131362282;
        dialog_title = 2131362283;
        guide_banner = 2131362577;
        guide_dialog_content = 2131362580;
        nox_dialog_progressBar = 2131363822;
        nox_dialog_progressText = 2131363823;
        nox_dialog_rl = 2131363824;
    }
}
