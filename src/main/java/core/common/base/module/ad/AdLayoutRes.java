package core.common.base.module.ad;

import com.solvidor.xprojects.R;

/** The layout resources of this code, under the names it uses. */
public final class AdLayoutRes {
    public static final int ad_banner2_view_cn = R.layout.ad_banner2_view_cn;
    public static final int ad_banner_view_cn = R.layout.ad_banner_view_cn;
    public static final int ad_banner_ad_item = R.layout.ad_banner_ad_item;
    public static final int ad_big_ad_item = R.layout.ad_big_ad_item;
    public static final int ad_big_ad_item_vertical = R.layout.ad_big_ad_item_vertical;
    public static final int ad_flow_ad_item = R.layout.ad_flow_ad_item;
    public static final int ad_flow_small_ad_item_cn = R.layout.ad_flow_small_ad_item_cn;
    public static final int ad_dialog = R.layout.ad_dialog;
    public static final int ad_loading_view = R.layout.ad_loading_view;
    public static final int ad_short_view_card_large = R.layout.ad_short_view_card_large;
    public static final int ad_short_view_card_normal = R.layout.ad_short_view_card_normal;
    public static final int ad_short_view_card_small = R.layout.ad_short_view_card_small;

    private AdLayoutRes() {
    }
}
