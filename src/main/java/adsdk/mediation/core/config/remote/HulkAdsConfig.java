/*
 * Resolves ad position names to placement ids and load strategies, reading each value through the
 * inherited getString of SimpleCloudConfig, which is built over the file name
 * hulk_ads_config.prop. Callers usually reach one shared instance through getInstance, which
 * creates it lazily from the application context on first use. Each lookup method maps the
 * incoming position string to one config key with a switch. A position a switch does not list, or
 * a key whose lookup falls back to the empty string passed as default, yields an empty string.
 * Both lookups override ConfigSource, so code holding only that interface reaches this mapping.
 */
package adsdk.mediation.core.config.remote;

import android.content.Context;
import android.text.TextUtils;

import app.photo.editor.core.ads.store.ConfigSource;
import jalrito.wslo.deassof.sssiswod.SimpleCloudConfig;

/**
 * Keeps no lookup state of its own; every returned value comes from the parent's getString. Adding
 * a new ad position therefore needs a case in getPlacementId, a case in lookupDefault if it needs
 * a strategy, and a matching key in the config.
 */
public class HulkAdsConfig extends SimpleCloudConfig implements ConfigSource {
    /**
     * Declared volatile so that a thread seeing a non-null value in the unlocked first check of
     * getInstance also sees a fully constructed object. Under the Java memory model,
     * double-checked locking without volatile may publish a partly built instance. Because the
     * field is written only inside the synchronized block, at most one instance is created through
     * getInstance.
     */
    public static volatile HulkAdsConfig instance;

    /**
     * Passes the fixed config file name to the parent, so every instance reads the same file. The
     * constructor is public, so calling it directly makes an object separate from the one cached
     * in instance.
     */
    public HulkAdsConfig(Context context) {
        super(context,"hulk_ads_config.prop" );
    }

    /**
     * Uses double-checked locking. The outer null check skips the lock on every call after the
     * first, and the inner check stops a second thread that waited on the lock from building
     * another instance. The context is only dereferenced on the call that creates the instance, so
     * it must be non-null then. Later calls ignore the argument entirely.
     */
    public static HulkAdsConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (HulkAdsConfig.class) {
                if (instance == null) {
                    // Stores the application context rather than the caller's, because the static
                    // field keeps this object for the life of the process and must not pin an
                    // Activity or other short-lived context.
                    instance = new HulkAdsConfig(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    // Maps an ad position to the placement id stored in the config file
    @Override
    public String getPlacementId(String pospickid) {
        // Starts as the empty string and is returned unchanged both for empty input and for any
        // position that no case below matches.
        String key = "";
        // TextUtils.isEmpty is true for null as well as for the empty string. This guard is what
        // keeps the switch below from throwing NullPointerException when a null position is
        // passed.
        if (TextUtils.isEmpty(pospickid)) {
            return key;
        }
        // Matching uses String.equals, so it is exact and case-sensitive. For example,
        // "PICKU2_AICut_Reward_VC46" reads the key res_ai_cut_rewarded_ad_pid, while
        // "picku2_aicut_reward_vc46" matches no case and returns the empty string.
        switch (pospickid) {
            case "PickU2_ResSave_Rewarded":
                key = getString("ressave_rewarded_ad_pid", "");
                break;
            case "PICKU2_AICut_Reward_VC46":
                key = getString("res_ai_cut_rewarded_ad_pid", "");
                break;
            case "PICKU2_CutPayTemplate_Reward_VC46":
                key = getString("cut_play_rewarded_ad_pid", "");
                break;
            case "PICKU2_GROW_OLD_Reward_VC8":
                key = getString("bbpt_grow_old_play_rewarded_ad_pid", "");
                break;
            case "PICKU2_GROW_OLD_Reward_VC1":
                key = getString("bbpt_grow_old_server_play_rewarded_ad_pid", "");
                break;
            case "PICKU2_BECOME_YOUNG_Reward_VC8":
                key = getString("bbpt_become_young_play_rewarded_ad_pid", "");
                break;
            case "PICKU2_CARTOON_FACE_Reward_VC8":
                key = getString("bbpt_cartoon_face_play_rewarded_ad_pid", "");
                break;
            case "PICKU2_CHANGE_SEX_Reward_VC8":
                key = getString("bbpt_change_sex_play_rewarded_ad_pid", "");
                break;
            case "PICKU2_FACE_VALUE_Reward_VC8":
                key = getString("bbpt_face_value_play_rewarded_ad_pid", "");
                break;
            // The opening and results steps of face fusion read different keys (single_face_fusion
            // open versus play_results). Callers therefore get two distinct placement ids
            // depending on which position they pass.
            case "PICKU2_FACE_FUSION_Reward_VC24":
                key = getString("rg_single_face_fusion_play_open_ad_pid", "");
                break;
            case "PICKU2_FACE_FUSION_RESULTS_Reward_VC24":
                key = getString("rg_single_face_play_results_ad_pid", "");
                break;
            case "PICKU2_PLAY_STIMULATE_Reward_VC25":
                key = getString("bbpt_play_stimulate_play_rewarded_ad_pid", "");
                break;
            case "PICKU2_YOUNGER_FUSION_Reward_VC27":
                key = getString("rg_younger_fusion_play_open_ad_pid", "");
                break;
            case "RG_YOUNGER_FUSION_RESULTS_Reward_VC27":
                key = getString("rg_younger_fusion_play_results_ad_pid", "");
                break;
            case "PICKU2_OLD_FUSION_Reward_VC27":
                key = getString("rg_old_fusion_play_open_ad_pid", "");
                break; 
            case "PICKU2_OLD_FUSION_RESULTS_Reward_VC27":
                key = getString("rg_old_fusion_play_results_ad_pid", "");
                break;
            // These four native feed positions fall through to one key, so they share a single
            // placement id. Changing home_feed_native_ad_pid in the config changes the ad unit for
            // all four at once.
            case "PICKU2_HomeFeeds_Native_VC57":
            case "PICKU2_HomeFeedsTop_Native_VC57":
            case "PICKU2_ResultFeeds_Native_VC92":
            case "PICKU2_ResultTop_Native_VC92":
                key = getString("home_feed_native_ad_pid", "");
                break;
            case "PICKU2_TemplateFeedsTop_Native_VC110":
                key = getString("home_template_feed_top_native_ad_pid", "");
                break;
            case "PICKU2_TemplateFeeds_Native_VC110":
                key = getString("home_template_feed_other_native_ad_pid", "");
                break;
            case "CN_Home_Banner_Native":
                key = getString("home_cn_banner_native_ad_pid", "");
                break;
            case "PICKU2_LibraryFeedsTop_NativeBanner_250_VC57":
                key = getString("library_feed_top_native_ad_pid", "");
                break;
            case "PICKU2_DetailsFeedsTop_NativeBanner_250_VC57":
                key = getString("library_detail_native_ad_pid", "");
                break;
            case "PICKU2_LibraryFeeds_NativeBanner_250_VC57":
                key = getString("library_feed_other_native_ad_pid", "");
                break;
            // Edit feed and its top slot share gallery_feed_native_ad_pid. The collage pair below
            // likewise shares collage_feed_native_ad_pid.
            case "PICKU2_EditFeeds_NativeBanner_250_VC57":
            case "PICKU2_EditFeedsTop_NativeBanner_250_VC57":
                key = getString("gallery_feed_native_ad_pid", "");
                break;
            case "PICKU2_CollageFeeds_NativeBanner_250_VC57":
            case "PICKU2_CollageFeedsTop_NativeBanner_250_VC57":
                key = getString("collage_feed_native_ad_pid", "");
                break;
            case "PICKU2_CutFuctionDown_Inter_VC57":
                key = getString("cutedit_done_inter_ad_pid", "");
                break;
            case "bbpt_Exit_App_Inter_VC16":
                key = getString("exit_app_inter_ad_pid", "");
                break;
            case "PICKU2_CollageFuctionDown_Inter_VC57":
                key = getString("collage_done_inter_ad_pid", "");
                break;
            case "PICKU2_EditFuctionDown_Inter_VC57":
                key = getString("edit_done_inter_ad_pid", "");
                break;
            case "PICKU2_Result_NativeBanner_50_VC92":
                key = getString("compete_banner_ad_pid", "");
                break;
            case "PICKU2_ResultRemoveDialog_NativeBanner_50_VC88":
                key = getString("compete_remove_water_mark_dialog_banner_ad_pid", "");
                break;
            case "CN_Gallery_Native_Flow_0000":
                key = getString("gallery_native_flow_ad_pid", "");
                break;
            case "PICKU2_TemplateDetails_NativeBanner_250_VC104":
                key = getString("template_detail_native_ad_pid", "");
                break;
            case "BBPT_ALBUM_TOP_SCENES_NATIVE_VC24":
                key = getString("album_top_scenes_native_ad_pid", "");
                break;
            case "BBPT_FACE_FUSION_NATIVE_VC24":
                key = getString("face_fusion_native_ad_pid", "");
                break;
            case "BBPT_FACE_FUSION_Inter_VC24":
                key = getString("face_fusion_interstitial_ad_pid", "");
                break;
            case "BBPT_Tricks_save_progress_Inter_VC29":
                key = getString("tricks_save_progress_interstitial_ad_pid", "");
                break;
            case "PICKU2_TRICKS_CLEAR_WATER_MARK_Reward_VC29":
                key = getString("tricks_save_clear_water_mark_rewarded_ad_pid", "");
                break;
            case "PICKU2_VIDEO_WALLPAPER_Reward_VC29":
                key = getString("video_wallpaper_rewarded_ad_pid", "");
                break;
            // Multi-face fusion has separate open and results keys, mirroring the single-face
            // fusion cases above. Both are looked up here, although only the non-results position
            // has a strategy case in lookupDefault.
            case "PICKU2_MULTI_FACE_FUSION_Reward_VC42":
                key = getString("rg_many_face_fusion_open_ad_pid", "");
                break;
            case "PICKU2_MULTI_FACE_FUSION_RESULTS_Reward_VC42":
                key = getString("rg_many_face_fusion_results_ad_pid", "");
                break;
            case "BBPT_MULTI_FACE_FUSION_NATIVE_VC42":
                key = getString("multi_face_fusion_native_ad_pid", "");
                break;
            case "BBPT_MULTI_FACE_FUSION_Inter_VC42":
                key = getString("multi_face_fusion_interstitial_ad_pid", "");
                break;
            case "BBPT_TO_ALBUM_PAGE_Inter_VC74":
                key = getString("to_album_page_interstitial_ad_pid", "");
                break;
            case "XIUYING_FirstRecommendDialog_NativeAD_VC74":
                key = getString("player_recommend_dialog_native_ad_pid", "");
                break;
            case "MiTian_GalleryFirstInit_NativeAD_VC66":
                key = getString("gallery_first_init_native_ad_pid", "");
                break;
            case "WALLPAPER_INTERSTITIAL_AD":
                key = getString("wallpaper_interstitial_ad_pid", "");
                break;
            case "PICKU2_MAGIC_FACE_Reward_VC93":
                key = getString("magic_face_reward_video_ad_pid", "");
                break;
            case "XIUYING_MagicFace_NativeAD_VC93":
                key = getString("magic_face_native_ad_pid", "");
                break;
            case "XIUYING_MagicAge_NativeAD_VC95":
                key = getString("magic_age_native_ad_pid", "");
                break;
            case "PICKU2_MAGIC_AGE_Reward_VC95":
                key = getString("magic_age_reward_video_ad_pid", "");
                break;
            case "XIUYING_MagicFusion_NativeAD_VC96":
                key = getString("magic_fusion_native_ad_pid", "");
                break;
            case "XIUYING_MagicFaceValue_NativeAD_VC96":
                key = getString("magic_face_value_native_ad_pid", "");
                break;
            case "PICKU2_MAGIC_FUSION_Reward_VC96":
                key = getString("magic_fusion_reward_video_ad_pid", "");
                break;
            case "PICKU2_MAGIC_FACE_VALUE_Reward_VC96":
                key = getString("magic_face_value_reward_video_ad_pid", "");
                break;
            case "PICKU2_MAGIC_GENDER_Reward_VC96":
                key = getString("magic_gender_reward_video_ad_pid", "");
                break;
            case "XIUYING_MagicGender_NativeAD_VC96":
                key = getString("magic_gender_native_ad_pid", "");
                break;
            // Position names are not uniform in case or prefix, for example
            // splash_to_main_page_interad and exit_retain_interad in lowercase. Callers must pass
            // them exactly as written here.
            case "splash_to_main_page_interad":
                key = getString("splash_to_main_inter_ad_pid", "");
                break;
            case "PAY_RETAIN_Reward":
                key = getString("pay_retain_reward_video_ad_pid", "");
                break;
            case "GUIDE_SELECT_Reward":
                key = getString("guide_select_reward_video_ad_pid", "");
                break;
            case "LOTTERY_Reward":
                key = getString("lottery_reward_video_ad_pid", "");
                break;
            case "ROTARY_TABLE_Reward":
                key = getString("rotary_table_reward_video_ad_pid", "");
                break;
            case "MINOMEX_lottery_NativeAD":
                key = getString("lottery_native_ad_pid", "");
                break;
            case "MINOMEX_rotary_table_NativeAD":
                key = getString("rotary_table_native_ad_pid", "");
                break;
            case "exit_retain_interad":
                key = getString("exit_retain_inter_ad_pid", "");
                break;
            case "TEMPLATE_SAVE_Reward":
                key = getString("template_save_reward_video_ad_pid", "");
                break;
            case "PEOPLE_TAKE_PHOTO_Reward":
                key = getString("people_take_photo_reward_video_ad_pid", "");
                break;
            case "TEMPLATE_CUT_Reward":
                key = getString("template_cut_reward_video_ad_pid", "");
                break;
            // Each of the three new-user guide steps has its own key. A single missing config
            // entry therefore affects only that step, which then resolves to the empty fallback.
            case "NEW_GUIDER_FIRST_REWARD":
                key = getString("new_user_guider_first_reward_video_ad_pid", "");
                break;
            case "NEW_GUIDER_SECOND_REWARD":
                key = getString("new_user_guider_second_reward_video_ad_pid", "");
                break;
            case "NEW_GUIDER_THIRD_REWARD":
                key = getString("new_user_guider_third_reward_video_ad_pid", "");
                break;
        }
        // Any case that ran has overwritten key with getString's result, and otherwise key is
        // still the empty string from the start.
        return key;
    }

    // Maps an ad position to the load strategy stored in the config file
    @Override
    public String lookupDefault(String key) {
        // Empty by default, so positions without a case below, such as GUIDE_SELECT_Reward or any
        // RESULTS position, return the empty string even though getPlacementId resolves them.
        String strategy = "";
        // Unlike getPlacementId there is no empty check here. The argument must be non-null,
        // because a switch on a null String throws NullPointerException, while an empty string
        // simply matches nothing and returns the empty string.
        switch (key) {
            case "PickU2_ResSave_Rewarded":
                strategy = getString("ressave_rewarded_ad_strategy", "");
                break;
            case "PICKU2_AICut_Reward_VC46":
                strategy = getString("res_ai_cut_rewarded_ad_strategy", "");
                break;
            case "PICKU2_CutPayTemplate_Reward_VC46":
                strategy = getString("cut_play_rewarded_ad_strategy", "");
                break;
            case "PICKU2_GROW_OLD_Reward_VC8":
                strategy = getString("bbpt_grow_old_play_rewarded_ad_strategy", "");
                break;
            case "PICKU2_GROW_OLD_Reward_VC1":
                strategy = getString("bbpt_grow_old_server_play_rewarded_ad_strategy", "");
                break;
            case "PICKU2_BECOME_YOUNG_Reward_VC8":
                strategy = getString("bbpt_become_young_play_rewarded_ad_strategy", "");
                break;
            case "PICKU2_CARTOON_FACE_Reward_VC8":
                strategy = getString("bbpt_cartoon_face_play_rewarded_ad_strategy", "");
                break;
            case "PICKU2_CHANGE_SEX_Reward_VC8":
                strategy = getString("bbpt_change_sex_play_rewarded_ad_strategy", "");
                break;
            case "PICKU2_FACE_VALUE_Reward_VC8":
                strategy = getString("bbpt_face_value_play_rewarded_ad_strategy", "");
                break;
            // Strategy key names do not always mirror the placement key names. Here the position
            // reads bbpt_face_fusion_play_rewarded_ad_strategy while getPlacementId reads
            // rg_single_face_fusion_play_open_ad_pid. When adding or renaming a position, check
            // both switches separately.
            case "PICKU2_FACE_FUSION_Reward_VC24":
                strategy = getString("bbpt_face_fusion_play_rewarded_ad_strategy", "");
                break;
            case "PICKU2_PLAY_STIMULATE_Reward_VC25":
                strategy = getString("bbpt_play_stimulate_play_rewarded_ad_strategy", "");
                break;
            case "PICKU2_YOUNGER_FUSION_Reward_VC27":
                strategy = getString("bbpt_younger_fusion_play_rewarded_ad_strategy", "");
                break; 
            case "PICKU2_OLD_FUSION_Reward_VC27":
                strategy = getString("bbpt_old_fusion_play_rewarded_ad_strategy", "");
                break;
            // The same four native feed positions grouped in getPlacementId share one strategy
            // here as well, so they share both their ad unit and their load strategy.
            case "PICKU2_HomeFeeds_Native_VC57":
            case "PICKU2_HomeFeedsTop_Native_VC57":
            case "PICKU2_ResultFeeds_Native_VC92":
            case "PICKU2_ResultTop_Native_VC92":
                strategy = getString("home_feed_native_ad_strategy", "");
                break;
            // Template feed top and the other template feed positions read separate strategy keys,
            // matching their separate placement keys. Note that CN_Home_Banner_Native sits between
            // them here, while its order differs in getPlacementId; order does not matter in a
            // switch.
            case "PICKU2_TemplateFeedsTop_Native_VC110":
                strategy = getString("home_template_feed_top_native_ad_strategy", "");
                break;
            case "CN_Home_Banner_Native":
                strategy = getString("home_cn_banner_native_ad_strategy", "");
                break;
            case "PICKU2_TemplateFeeds_Native_VC110":
                strategy = getString("home_template_feed_other_native_ad_strategy", "");
                break;
            case "PICKU2_LibraryFeedsTop_NativeBanner_250_VC57":
                strategy = getString("library_feed_top_native_ad_strategy", "");
                break;
            case "PICKU2_DetailsFeedsTop_NativeBanner_250_VC57":
                strategy = getString("library_detail_native_ad_strategy", "");
                break;
            case "PICKU2_LibraryFeeds_NativeBanner_250_VC57":
                strategy = getString("library_feed_other_native_ad_strategy", "");
                break;
            case "PICKU2_EditFeeds_NativeBanner_250_VC57":
            case "PICKU2_EditFeedsTop_NativeBanner_250_VC57":
                strategy = getString("gallery_feed_native_ad_strategy", "");
                break;
            case "PICKU2_CollageFeeds_NativeBanner_250_VC57":
            case "PICKU2_CollageFeedsTop_NativeBanner_250_VC57":
                strategy = getString("collage_feed_native_ad_strategy", "");
                break;
            case "PICKU2_CutFuctionDown_Inter_VC57":
                strategy = getString("cutedit_done_inter_ad_strategy", "");
                break;
            case "bbpt_Exit_App_Inter_VC16":
                strategy = getString("exit_app_inter_ad_strategy", "");
                break;
            case "PICKU2_CollageFuctionDown_Inter_VC57":
                strategy = getString("collage_done_inter_ad_strategy", "");
                break;
            case "PICKU2_EditFuctionDown_Inter_VC57":
                strategy = getString("edit_done_inter_ad_strategy", "");
                break;
            case "PICKU2_Result_NativeBanner_50_VC92":
                strategy = getString("compete_banner_ad_strategy", "");
                break;
            case "PICKU2_ResultRemoveDialog_NativeBanner_50_VC88":
                strategy = getString("compete_remove_water_mark_dialog__banner_ad_strategy", "");
                break;
            case "CN_Gallery_Native_Flow_0000":
                strategy = getString("gallery_native_flow_ad_strategy", "");
                break;
            case "PICKU2_TemplateDetails_NativeBanner_250_VC104":
                strategy = getString("template_detail_native_ad_strategy", "");
                break;
            case "BBPT_ALBUM_TOP_SCENES_NATIVE_VC24":
                strategy = getString("album_top_scenes_native_ad_strategy", "");
                break;
            case "BBPT_FACE_FUSION_NATIVE_VC24":
                strategy = getString("face_fusion_native_ad_strategy", "");
                break;
            case "BBPT_FACE_FUSION_Inter_VC24":
                strategy = getString("face_fusion_interstitial_ad_strategy", "");
                break;
            case "BBPT_Tricks_save_progress_Inter_VC29":
                strategy = getString("tricks_save_progress_interstitial_ad_strategy", "");
                break;
            case "PICKU2_TRICKS_CLEAR_WATER_MARK_Reward_VC29":
                strategy = getString("tricks_save_clear_water_mark_rewarded_ad_strategy", "");
                break;
            case "PICKU2_VIDEO_WALLPAPER_Reward_VC29":
                strategy = getString("video_wallpaper_rewarded_ad_strategy", "");
                break;
            // Reads multi_face_fusion_rewarded_ad_strategy, whose name differs from the
            // rg_many_face_fusion placement key. PICKU2_MULTI_FACE_FUSION_RESULTS_Reward_VC42 has
            // no case here and resolves to the empty string.
            case "PICKU2_MULTI_FACE_FUSION_Reward_VC42":
                strategy = getString("multi_face_fusion_rewarded_ad_strategy", "");
                break;
            case "BBPT_MULTI_FACE_FUSION_NATIVE_VC42":
                strategy = getString("multi_face_fusion_native_ad_strategy", "");
                break;
            case "BBPT_MULTI_FACE_FUSION_Inter_VC42":
                strategy = getString("multi_face_fusion_interstitial_ad_strategy", "");
                break;
            case "BBPT_TO_ALBUM_PAGE_Inter_VC74":
                strategy = getString("to_album_page_interstitial_ad_strategy", "");
                break;
            case "XIUYING_FirstRecommendDialog_NativeAD_VC74":
                strategy = getString("player_recommend_dialog_native_ad_strategy", "");
                break;
            case "MiTian_GalleryFirstInit_NativeAD_VC66":
                strategy = getString("gallery_first_init_native_ad_strategy", "");
                break;
            case "WALLPAPER_INTERSTITIAL_AD":
                strategy = getString("wallpaper_interstitial_ad_strategy","");
                break;
            case "PICKU2_MAGIC_FACE_Reward_VC93":
                strategy = getString("magic_face_reward_video_ad_strategy","");
                break;
            // The magic native strategies use a shorter key form ending in native_strategy rather
            // than native_ad_strategy. The string must match the config entry exactly as written
            // for the lookup to find it.
            case "XIUYING_MagicFace_NativeAD_VC93":
                strategy = getString("magic_face_reward_native_strategy","");
                break;
            case "XIUYING_MagicAge_NativeAD_VC95":
                strategy = getString("magic_age_native_strategy", "");
                break;
            case "PICKU2_MAGIC_AGE_Reward_VC95":
                strategy = getString("magic_age_reward_video_ad_strategy","");
                break;
            case "XIUYING_MagicFusion_NativeAD_VC96":
                strategy = getString("magic_fusion_native_strategy","");
                break;
            case "XIUYING_MagicFaceValue_NativeAD_VC96":
                strategy = getString("magic_face_value_native_strategy","");
                break;
            case "PICKU2_MAGIC_FUSION_Reward_VC96":
                strategy = getString("magic_fusion_reward_video_ad_strategy","");
                break;
            case "PICKU2_MAGIC_FACE_VALUE_Reward_VC96":
                strategy = getString("magic_face_value_reward_video_ad_strategy","");
                break;
            case "PICKU2_MAGIC_GENDER_Reward_VC96":
                strategy = getString("magic_gender_reward_video_ad_strategy","");
                break;
            case "XIUYING_MagicGender_NativeAD_VC96":
                strategy = getString("magic_gender_native_strategy","");
                break;
            case "splash_to_main_page_interad":
                strategy = getString("splash_to_main_inter_ad_strategy", "");
                break;
            // This is the last listed position. Later positions known to getPlacementId, such as
            // LOTTERY_Reward, ROTARY_TABLE_Reward, TEMPLATE_SAVE_Reward and the three new-user
            // guide rewards, fall through and return the empty string.
            case "PAY_RETAIN_Reward":
                strategy = getString("pay_retain_reward_video_ad_strategy", "");
                break;
        }
        // Either getString's result for the matched key, or the initial empty string when no case
        // matched.
        return strategy;
    }
}
