package app.browser.web;

public final class WebLayoutIds
{
    public static final int error_retry_view = 2131362363;
    public static final int fly_star = 2131362525;
    public static final int lite_webview = 2131363539;
    public static final int progress_bar = 2131363947;
    public static final int progress_indicator = 2131363950;
    public static final int search_web_permission_cancel = 2131364249;
    public static final int search_web_permission_confirm = 2131364250;
    public static final int search_web_permission_desc = 2131364251;
    public static final int search_web_permission_layout = 2131364252;
    public static final int search_web_permission_title = 2131364253;
}
