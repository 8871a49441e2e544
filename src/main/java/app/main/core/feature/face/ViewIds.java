package app.main.core.feature.face;

import com.solvidor.xprojects.R;

/** The view id resources of this code, under the names it uses. */
public final class ViewIds {
    public static final int fl_loading_container = R.id.fl_loading_container;
    public static final int full_screen_loading = R.id.full_screen_loading;
    public static final int ivBifacialView = R.id.ivBifacialView;
    public static final int iv_preview_back = R.id.iv_preview_back;
    public static final int roundContainer = R.id.roundContainer;
    public static final int rvComicType = R.id.rvComicType;
    public static final int statusBar = R.id.statusBar;
    public static final int tvTips = R.id.tvTips;
    public static final int tvTitle = R.id.tvTitle;
    public static final int tvTransformation = R.id.tvTransformation;
    public static final int tv_tips_cover = R.id.tv_tips_cover;
    public static final int viewContent = R.id.viewContent;
    public static final int fl_preview_tricks = R.id.fl_preview_tricks;
    public static final int fl_top_container = R.id.fl_top_container;
    public static final int fl_ad_container = R.id.fl_ad_container;
    public static final int ivResultBack = R.id.ivResultBack;

    private ViewIds() {
    }
}
