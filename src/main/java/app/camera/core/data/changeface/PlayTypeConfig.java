/*
 * Reads the tunable numbers behind the face-effect features from the remote config group
 * function_play_type.prop, passing a fallback to RemoteConfig.getIntWithDefault for each.
 * getTypedValue turns a play type and a tab position into a value string built from the lists of
 * getGrowOldValues, getYoungValues and getChangeGenderValues. The remaining getters return delays,
 * minimum loading times, unlock counts, select indexes and serve choices, several clamped to a
 * floor. No values are cached; the config is read again on each call.
 */
package app.camera.core.data.changeface;

import android.text.TextUtils;

import jalrito.dosf.deassof.RemoteConfig;

import java.util.ArrayList;
import java.util.List;

public class PlayTypeConfig {
    // Returns the configured offset for a play type and tab position, or "now" when none applies.
    public static String getTypedValue(String type, int position) {
        // Negative positions and empty types give "now" before any config is read.
        if (position < 0 || TextUtils.isEmpty(type)) {
            return "now";
        }

        // Position 0 is "now" for every type but change_gender, and position 1 is "now" for
        // change_gender, so change_gender maps 0 to the first gender value and 2 to the second.
        if (position == 0 && !"change_gender".equals(type)) {
            return "now";
        }
        if (position == 1 && "change_gender".equals(type)) {
            return "now";
        }

        switch (type) {
            case "grow_old":
                List<Integer> values = getGrowOldValues();
                // Positions are 1-based here: with the defaults, position 1 gives "-2", 3 gives
                // "-6", and 4 exceeds the three values and gives "now".
                if (values.size() >= position) {
                    return String.valueOf(values.get(position - 1));
                } else {
                    return "now";
                }
            case "younger":
                List<Integer> values2 = getYoungValues();
                // Same 1-based lookup as grow_old; with the defaults position 2 gives "4".
                if (values2.size() >= position) {
                    return String.valueOf(values2.get(position - 1));
                } else {
                    return "now";
                }
            case "cartoon_face":
                // Fixed results that ignore the position once past the early checks; e.g.
                // cartoon_face at position 2 gives "1".
                return "1";
            case "photo_age":
                return "";
            case "change_gender":
                List<Integer> values3 = getChangeGenderValues();
                if (values3.size() >= position) {
                    // Only position 0 takes this branch, since position 1 returned early; with the
                    // defaults position 0 gives "6" and position 2 gives "-6", while position 3
                    // fails the size check and gives "now".
                    if (position == 0) {
                        return String.valueOf(values3.get(0));
                    } else {
                        return String.valueOf(values3.get(position - 1));
                    }
                } else {
                    return "now";
                }
        }
        // Any other type, e.g. an unknown one at position 2, falls through to "now".
        return "now";
    }

    /*********************************************************************************
     * 基础配置区域
     */
    private static final String FUNCTION_PLAY_TYPE_PROP = "function_play_type.prop";

    public static List<Integer> getChangeGenderValues() {
        // The list order is fixed: index 0 holds change_gender_man and index 1
        // change_gender_woman; getTypedValue relies on it.
        int man = RemoteConfig.getIntWithDefault(FUNCTION_PLAY_TYPE_PROP, "change_gender_man", 6);
        int woman = RemoteConfig.getIntWithDefault(FUNCTION_PLAY_TYPE_PROP, "change_gender_woman", -6);
        List<Integer> values = new ArrayList<>();
        values.add(man);
        values.add(woman);
        return values;
    }

    /**
     * Delay 跳转 魔法照片
     */
    public static int getDelayMagicFace() {
        // Delays are returned as read, without the floor that getSaveLoadingMinTime applies.
        return RemoteConfig.getIntWithDefault(FUNCTION_PLAY_TYPE_PROP, "delay_magic_face", 5);
    }

    /**
     * Delay 跳转 魔法照片三维
     */
    public static int getDelayMagicFace3d() {
        return RemoteConfig.getIntWithDefault(FUNCTION_PLAY_TYPE_PROP, "delay_magic_face_3d", 5);
    }

    /**
     * Delay 跳转 魔法照片二维
     */
    public static int getDelayMagicFaceTwoDimensional() {
        return RemoteConfig.getIntWithDefault(FUNCTION_PLAY_TYPE_PROP, "delay_magic_face_two_dimensional", 5);
    }

    /**
     * 魔法照片保存时延迟最小时长
     */
    public static int getSaveLoadingMinTime() {
        // Floored at 5, so a remote value of 3 still gives 5, while a larger value such as 8 is
        // kept.
        return Math.max(RemoteConfig.getIntWithDefault(FUNCTION_PLAY_TYPE_PROP, "save_loading_min_time", 5), 5);
    }

    /**
     * Delay 跳转 变年轻
     */
    public static int getDelayGrowYoung() {
        return RemoteConfig.getIntWithDefault(FUNCTION_PLAY_TYPE_PROP, "delay_grow_young", 5);
    }

    /**
     * Delay 跳转 变老
     */
    public static int getDelayGrowOld() {
        return RemoteConfig.getIntWithDefault(FUNCTION_PLAY_TYPE_PROP, "delay_grow_old", 5);
    }

    /**
     * Delay 跳转 变性别
     */
    public static int getDelayChangeGender() {
        return RemoteConfig.getIntWithDefault(FUNCTION_PLAY_TYPE_PROP, "delay_change_gender", 5);
    }

    /**
     * 预测宝宝长大后的样子的年龄
     */
    public static int getBabyPredictAge() {
        int ret = RemoteConfig.getIntWithDefault(FUNCTION_PLAY_TYPE_PROP, "baby_predict_age", 3);
        // Zero or negative remote values fall back to 3, e.g. 0 gives 3 and 7 stays 7.
        return ret <= 0 ? 3 : ret;
    }

    public static Boolean hasFaceValueFortune() {
        // Any positive remote value counts as true, so 2 behaves like 1; the result is boxed as a
        // Boolean.
        return RemoteConfig.getIntWithDefault(FUNCTION_PLAY_TYPE_PROP, "face_value_has_fortune", 1) > 0;
    }

    public static boolean isFaceFusionUnlockCategory() {
        // Enabled only for a positive remote value; the default 0 keeps it off.
        return RemoteConfig.getIntWithDefault(FUNCTION_PLAY_TYPE_PROP, "face_fusion_unlock_category", 0) > 0;
    }

    public static boolean isMultiFaceFusionUnlockCategory() {
        return RemoteConfig.getIntWithDefault(FUNCTION_PLAY_TYPE_PROP, "multi_face_fusion_unlock_category", 0) > 0;
    }

    public static int getFaceFusionUnlockCount() {
        // Unlock counts are floored at 1, so 0 or a negative remote value still gives 1.
        return Math.max(RemoteConfig.getIntWithDefault(FUNCTION_PLAY_TYPE_PROP, "face_fusion_unlock_count", 1), 1);
    }

    public static int getFusionAgeYoungerUnlockCount() {
        return Math.max(RemoteConfig.getIntWithDefault(FUNCTION_PLAY_TYPE_PROP, "fusion_age_younger_unlock_count", 1), 1);
    }

    public static int getFusionOldV3UnlockCount() {
        return Math.max(RemoteConfig.getIntWithDefault(FUNCTION_PLAY_TYPE_PROP, "fusion_old_v3_unlock_count", 1), 1);
    }

    public static int getFusionYoungerV3UnlockCount() {
        return Math.max(RemoteConfig.getIntWithDefault(FUNCTION_PLAY_TYPE_PROP, "fusion_younger_v3_unlock_count", 1), 1);
    }

    public static int getMultiFusionUnlockCount() {
        return Math.max(RemoteConfig.getIntWithDefault(FUNCTION_PLAY_TYPE_PROP, "multi_face_fusion_unlock_count", 1), 1);
    }

    public static int getFusionAgeOldUnlockCount() {
        return Math.max(RemoteConfig.getIntWithDefault(FUNCTION_PLAY_TYPE_PROP, "fusion_age_old_unlock_count", 1), 1);
    }

    public static int getFusionAgeYoungerSelectIndex() {
        // Select indexes share the floor of 1.
        return Math.max(RemoteConfig.getIntWithDefault(FUNCTION_PLAY_TYPE_PROP, "fusion_age_younger_select_index", 1), 1);
    }

    public static int getFusionAgeOldSelectIndex() {
        return Math.max(RemoteConfig.getIntWithDefault(FUNCTION_PLAY_TYPE_PROP, "fusion_age_old_select_index", 1), 1);
    }

    public static int getDelayFusion() {
        return RemoteConfig.getIntWithDefault(FUNCTION_PLAY_TYPE_PROP, "delay_fusion", 5);
    }

    public static int getOtherTricksLoadingMinTime() {
        // Minimum loading times are floored at 4; a remote value of 2 gives 4.
        return Math.max(RemoteConfig.getIntWithDefault(FUNCTION_PLAY_TYPE_PROP, "other_tricks_loading_min_time", 4), 4);
    }

    public static int getFaceFusionLoadingMinTime() {
        return Math.max(RemoteConfig.getIntWithDefault(FUNCTION_PLAY_TYPE_PROP, "face_fusion_loading_min_time", 4), 4);
    }

    public static int getFaceFusionServeSelect() {
        // Serve choices are passed through unclamped.
        return RemoteConfig.getIntWithDefault(FUNCTION_PLAY_TYPE_PROP, "face_fusion_serve_select", 2);
    }

    public static int getMagicFaceServeSelect() {
        return RemoteConfig.getIntWithDefault(FUNCTION_PLAY_TYPE_PROP, "magic_face_serve_select", 2);
    }

    public static int getFusionOldServeSelect() {
        return RemoteConfig.getIntWithDefault(FUNCTION_PLAY_TYPE_PROP, "fusion_old_serve_select", 0);
    }

    public static int getGrowOldServeSelect() {
        return RemoteConfig.getIntWithDefault(FUNCTION_PLAY_TYPE_PROP, "grow_old_serve_select", 2);
    }

    public static int getFusionYoungerServeSelect() {
        return RemoteConfig.getIntWithDefault(FUNCTION_PLAY_TYPE_PROP, "fusion_younger_serve_select", 0);
    }

    public static int getGrowYoungerServeSelect() {
        return RemoteConfig.getIntWithDefault(FUNCTION_PLAY_TYPE_PROP, "grow_younger_serve_select", 2);
    }

    public static int getFaceValueServeSelect() {
        return RemoteConfig.getIntWithDefault(FUNCTION_PLAY_TYPE_PROP, "face_value_serve_select", 0);
    }

    public static int getMultiFusionServeSelect() {
        return RemoteConfig.getIntWithDefault(FUNCTION_PLAY_TYPE_PROP, "multi_fusion_serve_select", 2);
    }

    public static int getBabyPredictServeSelect() {
        return RemoteConfig.getIntWithDefault(FUNCTION_PLAY_TYPE_PROP, "baby_predict_serve_select", 0);
    }

    public static int getExchangeGenderServeSelect() {
        return RemoteConfig.getIntWithDefault(FUNCTION_PLAY_TYPE_PROP, "exchange_gender_serve_select", 0);
    }

    public static boolean isFeatureDisabled() {
        // Constant false; no config is read.
        return false;
    }

    public static boolean isPlaceholderDisabled() {
        return false;
    }

    public static List<Integer> getYoungValues() {
        // Read in order young_1 to young_3, giving indexes 0 to 2 that getTypedValue addresses as
        // positions 1 to 3.
        int one = RemoteConfig.getIntWithDefault(FUNCTION_PLAY_TYPE_PROP, "young_1", 2);
        int two = RemoteConfig.getIntWithDefault(FUNCTION_PLAY_TYPE_PROP, "young_2", 4);
        int three = RemoteConfig.getIntWithDefault(FUNCTION_PLAY_TYPE_PROP, "young_3", 6);
        List<Integer> values = new ArrayList<>();
        values.add(one);
        values.add(two);
        values.add(three);
        return values;
    }

    public static List<Integer> getGrowOldValues() {
        // Same layout as getYoungValues, with negative defaults -2, -4 and -6.
        int one = RemoteConfig.getIntWithDefault(FUNCTION_PLAY_TYPE_PROP, "grow_old_1", -2);
        int two = RemoteConfig.getIntWithDefault(FUNCTION_PLAY_TYPE_PROP, "grow_old_2", -4);
        int three = RemoteConfig.getIntWithDefault(FUNCTION_PLAY_TYPE_PROP, "grow_old_3", -6);
        List<Integer> values = new ArrayList<>();
        values.add(one);
        values.add(two);
        values.add(three);
        return values;
    }
}
