/*
 * Opens the picture editing screen with an Intent carrying the image paths and statistics extras.
 * Two core methods build the Intent; they differ in whether they add two extra int arguments and
 * set the statistics flag. The $default helpers fill skipped arguments from a bit mask, and the
 * short named methods are fixed mask choices. The target activity depends on
 * FeatureFlags.isLegacyModeActive.
 */
package soldenor.oflfjased.deassof.mimerel.launch;

import android.content.Context;
import android.content.Intent;

import app.base.common.util.support.DeviceInfo;
import app.client.base.core.config.FeatureFlags;

import kotlin.text.StringsKt;

import renriria.CutoutResultActivity;
import renriria.SavedPageActivity2;

/**
 * @Note 编辑页启动
 */
public final class EditorLauncher {

    /**
     * 启动编辑页
     * @param imagePath         选择的图片路径
     * @param originalBitmapPath    原图的路径
     * @param extraStatistic    额外统计参数
     * @param puzzleType        拼图类型
     * @param pictureCount      拼图数量
     * @param personalize       取反后写入统计参数，默认 false
     */
    public static final void startEditor(Context context, String imagePath, String originalBitmapPath, DeviceInfo extraStatistic, String puzzleType, int pictureCount, boolean personalize) {
        // A null or blank path ends the call silently, with no activity started.
        if(imagePath == null || StringsKt.isBlank(imagePath)) {
            return;
        }
        if(originalBitmapPath == null || StringsKt.isBlank(originalBitmapPath)) {
            return;
        }

        Class activityClazz = FeatureFlags.isLegacyModeActive() ? SavedPageActivity2.class : CutoutResultActivity.class;
        Intent intent = new Intent(context, activityClazz);
        intent.putExtra("image_path", imagePath);
        intent.putExtra("no_market_original_bitmap_cache_file_path", originalBitmapPath);

        // The caller's object is changed in place before being added, so afterwards it holds
        // !personalize.
        if(extraStatistic != null) {
            extraStatistic.rooted = !personalize;
        }
        intent.putExtra("extra_statistic", extraStatistic);
        intent.putExtra("puzzle_type", puzzleType);
        intent.putExtra("picture_count", pictureCount);
        context.startActivity(intent);
    }

    /** startEditor with the defaults of its last two arguments: one picture, personalize false. */
    public static final void startEditor(Context context, String imagePath, String originalBitmapPath, DeviceInfo extraStatistic, String puzzleType) {
        // Mask 96 sets bits 32 and 64, so the 0 and false given here are overwritten in
        // startEditor$default.
        startEditor$default(context, imagePath, originalBitmapPath, extraStatistic, puzzleType, 0, false, 96, null);
    }

    /**
     * Each set mask bit replaces one argument with its default: 8 clears extraStatistic, 16 clears
     * puzzleType, 32 sets pictureCount to 1 and 64 sets personalize to false. Bits 1, 2 and 4 are
     * not checked, so the first three arguments always pass through.
     */
    public static void startEditor$default(Context context, String imagePath, String originalBitmapPath, DeviceInfo extraStatistic, String puzzleType, int pictureCount, boolean personalize, int mask, Object ignored) {
        if ((mask & 8) != 0) {
            extraStatistic = null;
        }

        if ((mask & 16) != 0) {
            puzzleType = null;
        }

        if ((mask & 32) != 0) {
            pictureCount = 1;
        }

        if ((mask & 64) != 0) {
            personalize = false;
        }

        startEditor(context, imagePath, originalBitmapPath, extraStatistic, puzzleType, pictureCount, personalize);
    }

    /**
     * Same checks and extras as startEditor, plus extra_arg1 and extra_arg2. extraStatistic is
     * added as given, and its rooted flag is left untouched.
     */
    public static final void startEditorWithArgs(Context context, String imagePath, String originalBitmapPath, DeviceInfo extraStatistic, String puzzleType, int pictureCount, int extraArg1, int extraArg2) {
        if(imagePath == null || StringsKt.isBlank(imagePath)) {
            return;
        }

        if(originalBitmapPath == null || StringsKt.isBlank(originalBitmapPath)) {
            return;
        }

        Class activityClazz = FeatureFlags.isLegacyModeActive() ? SavedPageActivity2.class : CutoutResultActivity.class;
        Intent intent = new Intent(context, activityClazz);
        intent.putExtra("image_path", imagePath);
        intent.putExtra("no_market_original_bitmap_cache_file_path", originalBitmapPath);
        intent.putExtra("extra_statistic", extraStatistic);
        intent.putExtra("puzzle_type", puzzleType);
        intent.putExtra("picture_count", pictureCount);
        intent.putExtra("extra_arg1", extraArg1);
        intent.putExtra("extra_arg2", extraArg2);
        context.startActivity(intent);
    }

    /**
     * Bits 64 and 128 zero extraArg1 and extraArg2. The other bits match startEditor$default.
     */
    public static void startEditorWithArgs$default(Context context, String imagePath, String originalBitmapPath, DeviceInfo extraStatistic, String puzzleType, int pictureCount, int extraArg1, int extraArg2, int mask, Object ignored) {
        if ((mask & 8) != 0) {
            extraStatistic = null;
        }

        if ((mask & 16) != 0) {
            puzzleType = null;
        }

        if ((mask & 32) != 0) {
            pictureCount = 1;
        }

        if ((mask & 64) != 0) {
            extraArg1 = 0;
        }

        if ((mask & 128) != 0) {
            extraArg2 = 0;
        }

        startEditorWithArgs(context, imagePath, originalBitmapPath, extraStatistic, puzzleType, pictureCount, extraArg1, extraArg2);
    }

    public static final void startEditorDefault(Context context, String imagePath, String originalBitmapPath, DeviceInfo extraStatistic) {
        // 112 = 16 + 32 + 64, so puzzleType is null, one picture, personalize false.
        startEditor$default(context, imagePath, originalBitmapPath, extraStatistic, null, 0, false, 112, null);
    }

    public static final void startEditorWithExtraArg(Context context, String imagePath, String originalBitmapPath, DeviceInfo extraStatistic, String puzzleType, int pictureCount, int extraArg1) {
        // 128 zeroes only extraArg2; pictureCount stays as passed.
        startEditorWithArgs$default(context, imagePath, originalBitmapPath, extraStatistic, puzzleType, pictureCount, extraArg1, 0, 128, null);
    }

    public static final void startEditorBasic(Context context, String imagePath, String originalBitmapPath, DeviceInfo extraStatistic) {
        // 240 = 16 + 32 + 64 + 128, so puzzleType is null, one picture, and both extra arguments
        // are 0.
        startEditorWithArgs$default(context, imagePath, originalBitmapPath, extraStatistic, null, 0, 0, 0, 240, null);
    }

    public static final void startEditorWithCount(Context context, String imagePath, String originalBitmapPath, DeviceInfo extraStatistic, String puzzleType, int pictureCount) {
        // 64 resets only personalize, so pictureCount is kept as given.
        startEditor$default(context, imagePath, originalBitmapPath, extraStatistic, puzzleType, pictureCount, false, 64, null);
    }

    public static final void startEditorWithTypeNoCount(Context context, String imagePath, String originalBitmapPath, DeviceInfo extraStatistic, String puzzleType) {
        // 224 = 32 + 64 + 128 keeps puzzleType but forces one picture and both extra arguments to
        // 0.
        startEditorWithArgs$default(context, imagePath, originalBitmapPath, extraStatistic, puzzleType, 0, 0, 0, 224, null);
    }

    public static final void startEditorWithType(Context context, String imagePath, String originalBitmapPath, DeviceInfo extraStatistic, String puzzleType) {
        // Uses the same mask as the five-argument startEditor, so the two behave alike.
        startEditor$default(context, imagePath, originalBitmapPath, extraStatistic, puzzleType, 0, false, 96, null);
    }
}
