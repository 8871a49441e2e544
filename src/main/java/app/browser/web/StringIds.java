package app.browser.web;

public final class StringIds {
    public static final int cancel = 2131820716;
    public static final int choose_upload_toast = 2131820736;
    public static final int common_accept = 2131821074;
    public static final int common_decline = 2131821075;
    public static final int common_no = 2131821079;
    public static final int common_yes = 2131821082;
    public static final int err_refresh = 2131821240;
    public static final int geolocation_permissions_prompt_dont_share = 2131821458;
    public static final int geolocation_permissions_prompt_message = 2131821459;
    public static final int geolocation_permissions_prompt_share = 2131821460;
    public static final int ok = 2131821964;
    public static final int resource_audio_capture = 2131822254;
    public static final int resource_protected_media_id = 2131822255;
    public static final int resource_video_capture = 2131822257;
    public static final int ssl_dialog_error_message = 2131822405;
    public static final int ssl_dialog_error_title = 2131822406;
    public static final int uploads_disabled_toast = 2131822685;

}
