package app.browser.web;

public final class WebIds {
    public static final int tersearch_browser_progress_bar = 2131559847;
    public static final int tersearch_dialog_web_permission = 2131559848;
    public static final int tersearch_error_view = 2131559849;
    public static final int tersearch_video_loading_progress = 2131559850;
    public static final int tersearch_webview_component = 2131559851;
}
