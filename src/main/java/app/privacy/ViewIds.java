package app.privacy;

import com.solvidor.xprojects.R;

/** The id resources of the privacy screens. */
public final class ViewIds {
    public static final int titleView = R.id.titleView;
    public static final int titleView2 = R.id.titleView2;
    public static final int content = R.id.content;
    public static final int btn_disagree = R.id.btn_disagree;
    public static final int btn_agree = R.id.btn_agree;

    private ViewIds() {
    }
    public static final int iv_banner_item = R.id.iv_banner_item;
    public static final int iv_blur = R.id.iv_blur;
    public static final int iv_filter = R.id.iv_filter;
    public static final int iv_paint = R.id.iv_paint;
    public static final int iv_private = R.id.iv_private;
    public static final int ll_camera = R.id.ll_camera;
    public static final int ll_main = R.id.ll_main;
    public static final int ll_mine = R.id.ll_mine;
    public static final int main_bottom_tab = R.id.main_bottom_tab;
    public static final int main_line = R.id.main_line;
    public static final int main_view_pager2 = R.id.main_view_pager2;
    public static final int mine_line = R.id.mine_line;
    public static final int preference_about = R.id.preference_about;
    public static final int preference_authorization_setting = R.id.preference_authorization_setting;
    public static final int preference_personal_information = R.id.preference_personal_information;
    public static final int preference_privacy_policy = R.id.preference_privacy_policy;
    public static final int preference_terms_of_service = R.id.preference_terms_of_service;
    public static final int preference_third_party_information = R.id.preference_third_party_information;
    public static final int renriria_banner = R.id.renriria_banner;
    public static final int tv_main = R.id.tv_main;
    public static final int tv_mine = R.id.tv_mine;
}
