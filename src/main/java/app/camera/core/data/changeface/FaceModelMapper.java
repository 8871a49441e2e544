/*
 * Turns a play type string into the values the face-change feature needs per play: scene name,
 * reward ad key, server selection code, minimum loading time, face code and header icon. It also
 * holds the feature's shared state. That covers three static provider slots (faceConfig,
 * sceneConfig, resultConfig) written and read through instance setters and getters, reward-ad
 * preloading, two listener fields and a VIP-tips flag kept in shared preferences. Most lookups
 * treat a null play type as the empty string, which lands in each mapping's default branch.
 */
package app.camera.core.data.changeface;

import com.filter.camera.common.pref.CommonSharedPrefs;

import jalrito.wslo.deassof.Api;
import app.client.core.ads.manager.InterstitialAdManager;

/**
 * 人脸相关模型映射工具类
 * 用于处理人脸功能类型的映射逻辑
 * 此类提供了对人脸相关功能的映射和处理
 * 包括功能类型转换、动作奖励管理、场景类型转换等操作
 */
public final class FaceModelMapper {
    
    /**
     * Shared instance for callers; the provider slots are static, so any other instance would
     * still read and write the same values.
     */
    public static final FaceModelMapper INSTANCE = new FaceModelMapper();
    /** The Kotlin companion name some callers use; the same instance. */
    public static final FaceModelMapper Companion = INSTANCE;
    
    /**
     * Null until the matching setter runs; the getters return them as they are, so callers must
     * handle null.
     */
    public static ExitDialogProvider faceConfig;
    public static FusionStrategy sceneConfig;
    public static BitmapProvider resultConfig;
    
    /** The plays' reward ads: preloaded per play type, dropped again on clearCache. */
    public final InterstitialAdManager rewardAds = new InterstitialAdManager();
    /**
     * Only stored by the setters below; nothing in this class invokes them.
     */
    public InterstitialAdManager.ImpressionAdListener loadListener;
    public InterstitialAdManager.ImpressionAdListener resultListener;

    /**
     * Uses the same key as preload (isSelectModel false), so the ad preloaded for a play type is
     * the one cancelled; for age_set that is the old-fusion key, never the select-model key.
     */
    public final void clearCache(String playType) {
        rewardAds.cancel(getRewardKey(playType, false));
    }

    /**
     * Preloads under the non-select-model key only, so for age_set the younger-fusion key chosen
     * by getRewardKey(…, true) is not warmed here.
     */
    public final void preload(String playType) {
        rewardAds.preload(getRewardKey(playType, false));
    }

    public final void setLoadListener(InterstitialAdManager.ImpressionAdListener listener) {
        loadListener = listener;
    }

    public final void setResultListener(InterstitialAdManager.ImpressionAdListener listener) {
        resultListener = listener;
    }

    public final void setResultConfig(BitmapProvider protocol) {
        FaceModelMapper.resultConfig = protocol;
    }

    /**
     * 映射功能类型到场景类型
     *
     * @param playType 功能类型字符串
     * @return 场景类型字符串
     */
    public final String mapToSceneType(String playType) {
        // The switch matches the normalised type from FusionTypeMapper, not playType itself; a
        // null result or any unlisted type yields the "age" scene.
        String type = FusionTypeMapper.mapFunctionType(playType);
        if (type == null) {
            return "age";
        }
        switch (type) {
            case "cartoon_face":
            case "magic_face":
                return "cartoon";
            case "magic_cartoon":
                return "magic_cartoon";
            case "cartoon_face_two_dimensional":
                return "two_dimensional";
            case "cartoon_face_3d":
                return "cartoon_3d";
            case "grow_old":
                return "old";
            case "old_fusion":
                return "old_v2";
            case "old_fusion_v3":
                return "old_v3";
            case "younger":
                return "young";
            case "younger_fusion":
                return "young_v2";
            case "younger_fusion_v3":
                return "young_v3";
            case "change_gender":
            case "magic_gender":
                return "gender";
            case "age_set":
                return "age_set";
            case "photo_age":
            case "magic_face_value":
                return "face_score";
            case "face_fusion":
            case "magic_fusion":
                return "faceswap";
            case "multi_face_fusion":
                return "multi_faceswap";
            case "magic_ac":
                return "magic_ac";
            case "magic_3d":
                return "magic_3d";
            case "magic_age":
                return "all_age";
            case "baby_prediction":
                return "babyborn";
            default:
                return "age";
        }
    }

    /**
     * 获取奖励Key
     *
     * @param playType 功能类型
     * @param isSelectModel 是否选择模型
     * @return 奖励Key字符串
     */
    public final String getRewardKey(String playType, boolean isSelectModel) {
        // A null play type becomes the empty string and takes the default key. grow_old uses the
        // VC1 key, while baby_prediction and unknown types share the GROW_OLD VC8 key. Only
        // age_set depends on isSelectModel, and true gives the younger-fusion key.
        switch (playType != null ? playType : "") {
            case "grow_old":
                return "PICKU2_GROW_OLD_Reward_VC1";
            case "old_fusion":
            case "old_fusion_v3":
                return "PICKU2_OLD_FUSION_RESULTS_Reward_VC27";
            case "younger":
                return "PICKU2_BECOME_YOUNG_Reward_VC8";
            case "younger_fusion":
            case "younger_fusion_v3":
                return "RG_YOUNGER_FUSION_RESULTS_Reward_VC27";
            case "change_gender":
                return "PICKU2_CHANGE_SEX_Reward_VC8";
            case "age_set":
                return isSelectModel ? "RG_YOUNGER_FUSION_RESULTS_Reward_VC27" : "PICKU2_OLD_FUSION_RESULTS_Reward_VC27";
            case "cartoon_face":
            case "cartoon_face_3d":
                return "PICKU2_CARTOON_FACE_Reward_VC8";
            case "photo_age":
                return "PICKU2_FACE_VALUE_Reward_VC8";
            case "face_fusion":
                return "PICKU2_FACE_FUSION_RESULTS_Reward_VC24";
            case "multi_face_fusion":
                return "PICKU2_MULTI_FACE_FUSION_RESULTS_Reward_VC42";
            case "magic_fusion":
                return "PICKU2_MAGIC_FUSION_Reward_VC96";
            case "magic_face_value":
                return "PICKU2_MAGIC_FACE_VALUE_Reward_VC96";
            case "magic_face":
                return "PICKU2_MAGIC_FACE_Reward_VC93";
            case "magic_gender":
                return "PICKU2_MAGIC_GENDER_Reward_VC96";
            case "magic_age":
                return "PICKU2_MAGIC_AGE_Reward_VC95";
            case "baby_prediction":
            default:
                return "PICKU2_GROW_OLD_Reward_VC8";
        }
    }

    public final String getRewardKeyV2(String playType) {
        String playTypeStr = playType != null ? playType : "";
        // The ternaries are tested in order and the first match wins. Unlike getRewardKey, the
        // fusion keys here lack the RESULTS part, and age_set always maps to the younger-fusion
        // key.
        return playTypeStr.equals("grow_old") ? "PICKU2_GROW_OLD_Reward_VC1" : playTypeStr.equals("old_fusion") ? "PICKU2_OLD_FUSION_Reward_VC27" : playTypeStr.equals("old_fusion_v3") ? "PICKU2_OLD_FUSION_Reward_VC27" : playTypeStr.equals("younger") ? "PICKU2_BECOME_YOUNG_Reward_VC8" : playTypeStr.equals("younger_fusion") ? "PICKU2_YOUNGER_FUSION_Reward_VC27" : playTypeStr.equals("younger_fusion_v3") ? "PICKU2_YOUNGER_FUSION_Reward_VC27" : playTypeStr.equals("change_gender") ? "PICKU2_CHANGE_SEX_Reward_VC8" : playTypeStr.equals("age_set") ? "PICKU2_YOUNGER_FUSION_Reward_VC27" : playTypeStr.equals("cartoon_face") ? "PICKU2_CARTOON_FACE_Reward_VC8" : playTypeStr.equals("cartoon_face_3d") ? "PICKU2_CARTOON_FACE_Reward_VC8" : playTypeStr.equals("photo_age") ? "PICKU2_FACE_VALUE_Reward_VC8" : playTypeStr.equals("face_fusion") ? "PICKU2_FACE_FUSION_Reward_VC24" : playTypeStr.equals("multi_face_fusion") ? "PICKU2_MULTI_FACE_FUSION_Reward_VC42" : playTypeStr.equals("magic_fusion") ? "PICKU2_MAGIC_FUSION_Reward_VC96" : playTypeStr.equals("magic_face_value") ? "PICKU2_MAGIC_FACE_VALUE_Reward_VC96" : playTypeStr.equals("magic_face") ? "PICKU2_MAGIC_FACE_Reward_VC93" : playTypeStr.equals("magic_gender") ? "PICKU2_MAGIC_GENDER_Reward_VC96" : playTypeStr.equals("magic_age") ? "PICKU2_MAGIC_AGE_Reward_VC95" : playTypeStr.equals("baby_prediction") ? "PICKU2_GROW_OLD_Reward_VC8" : "PICKU2_GROW_OLD_Reward_VC8";
    }

    public final int getFaceTypeCode(String playType) {
        String playTypeStr = playType != null ? playType : "";
        // Codes are read from PlayTypeConfig on every call rather than cached. cartoon_face_3d,
        // the magic_* plays and unknown types all fall back to the grow-old selection, as does
        // age_set.
        return playTypeStr.equals("grow_old") ? PlayTypeConfig.getGrowOldServeSelect() : playTypeStr.equals("old_fusion") ? PlayTypeConfig.getFusionOldServeSelect() : playTypeStr.equals("old_fusion_v3") ? PlayTypeConfig.getFusionOldServeSelect() : playTypeStr.equals("younger") ? PlayTypeConfig.getGrowYoungerServeSelect() : playTypeStr.equals("younger_fusion") ? PlayTypeConfig.getFusionYoungerServeSelect() : playTypeStr.equals("younger_fusion_v3") ? PlayTypeConfig.getFusionYoungerServeSelect() : playTypeStr.equals("change_gender") ? PlayTypeConfig.getExchangeGenderServeSelect() : playTypeStr.equals("age_set") ? PlayTypeConfig.getGrowOldServeSelect() : playTypeStr.equals("cartoon_face") ? PlayTypeConfig.getMagicFaceServeSelect() : playTypeStr.equals("photo_age") ? PlayTypeConfig.getFaceValueServeSelect() : playTypeStr.equals("face_fusion") ? PlayTypeConfig.getFaceFusionServeSelect() : playTypeStr.equals("multi_face_fusion") ? PlayTypeConfig.getMultiFusionServeSelect() : playTypeStr.equals("baby_prediction") ? PlayTypeConfig.getBabyPredictServeSelect() : PlayTypeConfig.getGrowOldServeSelect();
    }

    /**
     * Every branch, listed or default, returns 1, so the result does not depend on playType.
     */
    public final int checkFaceType(String playType) {
        switch (playType != null ? playType : "") {
            case "old_fusion_v3":
            case "face_fusion":
            case "change_gender":
            case "age_set":
            case "younger":
            case "photo_age":
            case "multi_face_fusion":
            case "younger_fusion":
            case "younger_fusion_v3":
            case "cartoon_face":
            case "grow_old":
            case "old_fusion":
            case "baby_prediction":
                return 1;
            default:
                return 1;
        }
    }

    /**
     * Writes the static slot, so the provider is seen by every caller that goes through any
     * instance.
     */
    public final void setFaceConfig(ExitDialogProvider protocol) {
        FaceModelMapper.faceConfig = protocol;
    }

    public final void setSceneConfig(FusionStrategy protocol) {
        FaceModelMapper.sceneConfig = protocol;
    }

    public final ExitDialogProvider getFaceConfig() {
        return faceConfig;
    }

    public final void clearVipTips() {
        // Shares the preferences file and key with shouldShowVipTips; after this runs, that read
        // returns false.
        CommonSharedPrefs.writeBoolean("sp_show_vip_tips", Api.getContext(), "key_show_vip_tips", false);
    }

    public final BitmapProvider getResultConfig() {
        return resultConfig;
    }

    public final boolean shouldShowVipTips() {
        // Defaults to true, so the tips show until clearVipTips has written false.
        return CommonSharedPrefs.readBoolean("sp_show_vip_tips", Api.getContext(), "key_show_vip_tips", true);
    }

    public final FusionStrategy getSceneConfig() {
        return sceneConfig;
    }

    public final int getLoadingMinTime(String playType) {
        String playTypeStr = playType != null ? playType : "";
        // The fusion plays, plus age_set and baby_prediction, get the face-fusion minimum time;
        // every other type, including null, gets the other-tricks time.
        return (playTypeStr.equals("old_fusion") || playTypeStr.equals("old_fusion_v3") || playTypeStr.equals("younger_fusion") || playTypeStr.equals("younger_fusion_v3") || playTypeStr.equals("face_fusion") || playTypeStr.equals("multi_face_fusion") || playTypeStr.equals("age_set") || playTypeStr.equals("baby_prediction")) ? PlayTypeConfig.getFaceFusionLoadingMinTime() : PlayTypeConfig.getOtherTricksLoadingMinTime();
    }

    public final int getDefaultFaceCode(String playType) {
        // Ignores playType and returns 86 for every play.
        return 86;
    }

    public final int getFaceCode(String playType) {
        String safePlayType = playType != null ? playType : "";
        // face_fusion and any unlisted or null type both give 75.
        return safePlayType.equals("magic_age") ? 103 : safePlayType.equals("magic_fusion") ? 104 : safePlayType.equals("face_fusion") ? 75 : safePlayType.equals("multi_face_fusion") ? 89 : safePlayType.equals("magic_face") ? 102 : safePlayType.equals("magic_face_value") ? 105 : safePlayType.equals("magic_gender") ? 106 : 75;
    }

    public final int getHeaderIcon(String playType) {
        String safePlayType = playType != null ? playType : "";
        // Only the three listed magic plays have a header icon; every other type gets -1, which
        // callers must check before using it as a resource id.
        return safePlayType.equals("magic_gender") ? Drawables.ic_header_result_magic_gender : safePlayType.equals("magic_face_value") ? Drawables.ic_header_result_magic_face_value : safePlayType.equals("magic_face") ? Drawables.ic_header_result_magic_face : -1;
    }

    /**
     * The picture the single-picture result view shows for a play before its result: the tree
     * names none per play, so 0 (the view then keeps its layout's picture).
     */
    public final int getPictureRes(String playType) {
        return 0;
    }
}
