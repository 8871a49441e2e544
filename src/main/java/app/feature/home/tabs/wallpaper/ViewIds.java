package app.feature.home.tabs.wallpaper;

import com.solvidor.xprojects.R;

/**
 * View ids of the wallpaper tab's layout.
 */
public final class ViewIds {
    public static final int ivBack = R.id.ivBack;
    public static final int rv_tab_Classify = R.id.rv_tab_Classify;
    public static final int vp_template = R.id.vp_template;
    public static final int zhanwei_01 = R.id.zhanwei_01;
    public static final int zhanwei_02 = R.id.zhanwei_02;
    public static final int fail_iv = R.id.fail_iv;
    public static final int fail_tv = R.id.fail_tv;

    private ViewIds() {
    }
}
