/*
 * Decides whether an ad of a given integer type may be shown now. Four checks must pass in order:
 * the global disable flag must be off, the type must be nonzero with a slot name, the type must be
 * enabled in AdFeatureConfig, and enough time must have passed since the last showing.
 * getAdSlotName supplies the type-to-name table for the name check. The last showing time is read
 * from AdRecord under a key built from the type and AdRecord.adLastTimeKey, so code that records
 * showings must write under that same key for the interval to have any effect.
 */
package app.photo.editor.core.ads.config;

import android.content.Context;
import android.text.TextUtils;

import app.client.core.ads.manager.AdConfig;
import app.main.base.module.ads.record.AdRecord;

import soldenor.oflfjased.deassof.mimerel.lesfeijdf.config.AdFeatureConfig;

public class AdShowChecker {


    /**
     * 判断广告是否允许弹出
     */
    public static boolean shouldShowAd(Context context, int type) {
        // The global switch is checked first, so no per-type setting or stored time is read while
        // ads are disabled.
        if(AdConfig.getInstance().isAdDisabled()) {
            return false;
        }
        String adSlotName = getAdSlotName(type);
        // Types without a case in getAdSlotName get an empty name and are refused here, as is type
        // 0, before any feature configuration is consulted.
        if (type == 0 || TextUtils.isEmpty(adSlotName)) {
            return false;
        }
        AdFeatureConfig reader = AdFeatureConfig.getInstance();
        if(!reader.isAdEnabled(type)){
            return false;
        }
        // The minimum gap comes from the feature configuration per type, in milliseconds, and is
        // compared with the time elapsed since the stored last showing.
        long interval = reader.getMinDisplayIntervalMillis(type);
        // A missing record reads as 0, so the elapsed time equals the current epoch milliseconds,
        // which passes any realistic interval; a type never shown is therefore allowed.
        long lastTime = AdRecord.getLongOr(context, type + AdRecord.adLastTimeKey,0L);
        // Math.abs makes a stored time in the future count by its distance as well. For example,
        // with an interval of 30000, a last time of 1000000 and a current time of 1020000, the gap
        // is 20000, so the result is false; after 1030000 it is true. A zero or negative interval
        // always passes.
        return Math.abs(System.currentTimeMillis() - lastTime) >= interval;
    }




    /**
     * Returns the slot name for an ad type, or an empty string for any unlisted type; shouldShowAd
     * treats the empty string as a refusal. Several types share one name, so the name does not
     * identify a type uniquely.
     */
    public static String getAdSlotName(int type) {
        // 广告 type 与位置名称的映射
        String adSlotName = "";
        switch (type) {
            case 65:
                adSlotName = "CN_Gallery_Native_Flow_0000";
                break;
            case 31:
                adSlotName = "PICKU2_HomeTop_NativeBanner_250_VC57";
                break;
            case 32:
                adSlotName = "PICKU2_HomeFeedsTop_Native_VC57";
                break;
            case 33:
                adSlotName = "PICKU2_HomeFeeds_Native_VC57";
                break;
            case 36:
                adSlotName = "PICKU2_LibraryFeedsTop_NativeBanner_250_VC57";
                break;
            case 37:
                adSlotName = "PICKU2_LibraryFeeds_NativeBanner_250_VC57";
                break;
            case 38:
                adSlotName = "PICKU2_EditTop_NativeBanner_50_VC57";
                break;
            case 39:
                adSlotName = "PICKU2_EditFeedsTop_NativeBanner_250_VC57";
                break;
            case 40:
                adSlotName = "PICKU2_EditFeeds_NativeBanner_250_VC57";
                break;
            case 41:
                adSlotName = "PICKU2_DetailsFeedsTop_NativeBanner_250_VC57";
                break;
            case 42:
                adSlotName = "PICKU2_DetailsFeeds_NativeBanner_250_VC57";
                break;
            case 43:
                adSlotName = "PICKU2_CollageFeedsTop_NativeBanner_250_VC57";
                break;
            case 44:
                adSlotName = "PICKU2_CollageFeeds_NativeBanner_250_VC57";
                break;
            case 48:
                adSlotName = "PICKU2_CutFuctionDown_Inter_VC57";
                break;
            case 52:
                adSlotName = "PICKU2_CollageFuctionDown_Inter_VC57";
                break;
            case 54:
                adSlotName = "PICKU2_EditFuctionDown_Inter_VC57";
                break;
            case 60:
                adSlotName = "PICKU2_ResultTop_Native_VC92";
                break;
            case 61:
                adSlotName = "PICKU2_ResultFeeds_Native_VC92";
                break;
            case 62:
                adSlotName = "PICKU2_Result_NativeBanner_50_VC92";
                break;
            case 63:
                adSlotName = "PICKU2_ResultRemoveDialog_NativeBanner_50_VC88";
                break;
            case 68:
                adSlotName = "PICKU2_TemplateDetails_NativeBanner_250_VC104";
                break;
            case 69:
                adSlotName = "PICKU2_TemplateFeedsTop_Native_VC110";
                break;
            case 70:
                adSlotName = "PICKU2_TemplateFeeds_Native_VC110";
                break;
            case 71:
                adSlotName = "CN_Home_Banner_Native";
                break;
            case 72:
                adSlotName = "bbpt_Exit_App_Inter_VC16";
                break;
            case 73:
                adSlotName = "PICKU2_Group_CutEditFuction_Inter_VC154";
                break;
            case 74:
                adSlotName =  "BBPT_ALBUM_TOP_SCENES_NATIVE_VC24";
                break;
            case 75:
                adSlotName =  "BBPT_FACE_FUSION_NATIVE_VC24";
                break;
            case 76:
                adSlotName =  "BBPT_FACE_FUSION_Inter_VC24";
                break;
            case 78:
                adSlotName = "PICKU2_Share_Inter_VC155";
                break;
            case 85:
                adSlotName = "PICKU2_CameraDown_Inter_VC155";
                break;
            case 86:
                adSlotName = "BBPT_Tricks_save_progress_Inter_VC29";
                break;
            case 88:
                adSlotName = "BBPT_MULTI_FACE_FUSION_Inter_VC42";
                break;
            case 89:
                adSlotName = "BBPT_MULTI_FACE_FUSION_NATIVE_VC42";
                break;
            case 93:
                adSlotName = "BBPT_TO_ALBUM_PAGE_Inter_VC74";
                break;
            // Types 94 through 97 fall through to one shared name, and type 99 below maps to the
            // same value.
            case 94:
            case 95:
            case 96:
            case 97:
                adSlotName = "XIUYING_FirstRecommendDialog_NativeAD_VC74";
                break;
            case 99:
                adSlotName = "XIUYING_FirstRecommendDialog_NativeAD_VC74";
                break;
            case 100:
                adSlotName = "MiTian_GalleryFirstInit_NativeAD_VC66";
                break;
            case 101:
                adSlotName = "WALLPAPER_INTERSTITIAL_AD";
                break;
            case 102:
                adSlotName = "XIUYING_MagicFace_NativeAD_VC93";
                break;
            case 103:
                adSlotName = "XIUYING_MagicAge_NativeAD_VC95";
                break;
            case 104:
                adSlotName = "XIUYING_MagicFusion_NativeAD_VC96";
                break;
            case 105:
                adSlotName = "XIUYING_MagicFaceValue_NativeAD_VC96";
                break;
            case 106:
                adSlotName = "XIUYING_MagicGender_NativeAD_VC96";
                break;
            case 107:
                adSlotName = "splash_to_main_page_interad";
                break;
            case 108:
                adSlotName = "MINOMEX_lottery_NativeAD";
                break;
            case 109:
                adSlotName = "MINOMEX_rotary_table_NativeAD";
                break;
            case 110:
                adSlotName = "exit_retain_interad";
                break;
            // The default case covers type 0 and every number without a case above.
            default:
                adSlotName = "";
                break;
        }
        return adSlotName;
    }
}
