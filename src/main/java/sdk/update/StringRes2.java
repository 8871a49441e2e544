package sdk.update;

/**
 * 字符串资源周转
 */
public final class StringRes2 {
    public static final int app_dialog_reminder_later = 2131820634;
    public static final int permission_fail = 2131822001;
    public static final int app_update_guide_switch_title;
    public static final int nox_guide_ok = 2131821957;
    public static final int app_update_guide_switch_summary;
    public static final int nox_manual_check_sj_toast;
    public static final int app_update_manual_check_no_update_toast;
    public static final int app_update_manual_check_fail_toast;
    public static final int nox_download_failed_toast = 2131821956;
    public static final int nox_silent_az_toast = 2131821960;
    public static final int nox_start_download_toast;
    public static final int app_update_normal_install_title;
    public static final int nox_guide_text_content;
    public static final int status_bar_notification_info_overflow = 2131822426;
    public static final int app_update_normal_install_content;
    public static final int no_write_external_storage_permission;

    static {
        app_update_guide_switch_summary = 2131820643;
        app_update_guide_switch_title = 2131820644;
        app_update_manual_check_fail_toast = 2131820645;
        app_update_manual_check_no_update_toast = 2131820646;
        app_update_normal_install_content = 2131820647;
        app_update_normal_install_title = 2131820648;
        no_write_external_storage_permission = 2131821926;
        nox_guide_text_content = 2131821958;
        nox_manual_check_sj_toast = 2131821959;
        nox_start_download_toast = 2131821961;
    }
}
