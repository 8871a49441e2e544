package app.client.core.ads.manager;

import com.solvidor.xprojects.R;

/**
 * View ids of the ad layouts. Each value must match the app's compiled resources (pinned in res/values/public.xml,
 * or taken from R for the ids of the ad card layouts).
 */
public final class AdIdRes {
    public static final int action_cancel = 0x7f0a0e00;
    public static final int ad_choice = 0x7f0a0e01;
    public static final int ad_choice_container = R.id.ad_choice_container;
    public static final int ad_loading_tips = R.id.ad_loading_tips;
    public static final int ad_loading_view = R.id.ad_loading_view;
    public static final int banner_ad_container = R.id.banner_ad_container;
    public static final int card_content = R.id.card_content;
    public static final int card_content_bg = R.id.card_content_bg;
    public static final int card_footer_btn = R.id.card_footer_btn;
    public static final int card_title = R.id.card_title;
    public static final int constraintLayout_placeholder = 0x7f0a0e0a;
    public static final int constraintLayout_true = 0x7f0a0e0b;
    public static final int container_placeholder = 0x7f0a0e0c;
    public static final int container_truth = 0x7f0a0e0d;
    public static final int content_layout = 0x7f0a0e0e;
    public static final int frame_container = R.id.frame_container;
    public static final int iv_delete = R.id.iv_delete;
    public static final int ll_container = R.id.ll_container;
    public static final int ll_placeholder_default = R.id.ll_placeholder_default;
    public static final int loading_text = R.id.loading_text;
    public static final int lottie_layout = R.id.lottie_layout;
    public static final int lottie_view = R.id.lottie_view;
    public static final int mask_left = 0x7f0a0e16;
    public static final int mask_right = 0x7f0a0e17;
    public static final int pop_ad_root = R.id.pop_ad_root;
    public static final int progressWheel = 0x7f0a0e19;
    public static final int rl_ad_icon = R.id.rl_ad_icon;
    public static final int rl_container = R.id.rl_container;
    public static final int rl_place_holder = R.id.rl_place_holder;
    public static final int success_frame = 0x7f0a0e1d;
    public static final int success_tick = 0x7f0a0e1e;
    public static final int top_layout = 0x7f0a0e1f;
    public static final int tv_maybe_see_ad = R.id.tv_maybe_see_ad;
    public static final int tv_process = R.id.tv_process;
    public static final int tv_title = 0x7f0a0c08;
}
