package app.editor.base.resource.sticker;

import com.solvidor.xprojects.R;

/**
 * View ids of the sticker store's list items (view_resource_item_icon_layout_v2; the store tab's
 * view_resource_item_icon_layout and view_resource_item_topic_layout).
 */
public final class ViewIds {
    public static final int img_item_icon = R.id.img_item_icon;
    public static final int img_download_flag = R.id.img_download_flag;
    public static final int support_skbar_progress = R.id.support_skbar_progress;
    public static final int img_select = R.id.img_select;
    public static final int obscuration_view = R.id.obscuration_view;
    public static final int iv_need_buy_tip = R.id.iv_need_buy_tip;
    public static final int ll_unlock = R.id.ll_unlock;
    public static final int rl_container = R.id.rl_container;
    public static final int pb_download_progress = R.id.pb_download_progress;
    public static final int tv_topic_title = R.id.tv_topic_title;
    public static final int baseView = R.id.baseView;

    private ViewIds() {
    }
}
