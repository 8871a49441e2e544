/*
 * Decides what to show when the user leaves an editing screen, and saves the edited images.
 * showExitDialogOrRecommend checks the activity state and whether GamelyPlayManager allows the
 * exit recommendation. It then shows either a GuideDialogFragment recommendation or the confirm
 * dialog built by showExitDialog, and cancelling either dialog finishes the activity.
 * saveImagesWithWatermark writes the plain bitmap to a cache path and passes the watermarked one
 * to saveWatermarkBitmap, which saves it to an image path and broadcasts a media scan.
 * calculateCutoutHeight derives a pixel height from the screen size.
 */
package app.editor.feature.fusion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.bramerel.edit.free.CameraApp;
import com.solvidor.xprojects.R;

import soldenor.oflfjased.deassof.mimerel.gameplay.DisplayUtils2;
import soldenor.oflfjased.deassof.mimerel.gameplay.ImageSaver;
import app.camera.core.feature.gameplay.GamelyPlayManager;
import soldenor.oflfjased.deassof.mimerel.gameplay.PageType;
import soldenor.oflfjased.deassof.mimerel.gameplay.StorageUtils;
import soldenor.oflfjased.deassof.mimerel.guide.CancelCallback;
import soldenor.oflfjased.deassof.mimerel.guide.GuideDialogFragment;
import soldenor.oflfjased.deassof.mimerel.guide.RecGuideDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 退出对话框辅助类
 */
public final class ExitDialogHelper {

    /**
     * Single shared instance; the class keeps no other fields, so every caller uses this one
     * object.
     */
    public static final ExitDialogHelper INSTANCE = new ExitDialogHelper();

    /**
     * 处理退出逻辑
     *
     * @return 显示了弹窗时返回true
     */
    public final boolean showExitDialogOrRecommend(
        Activity activity,
        FragmentManager fragmentManager,
        boolean hasSaved,
        boolean isVideo,
        Runnable recommendCallback,
        View.OnClickListener exitClickListener
    ) {
        // Activity为空
        if (activity == null) {
            return false;
        }
        // Activity已关闭
        if (activity.isFinishing() || activity.isDestroyed()) {
            // A finishing or destroyed activity cannot host a fragment dialog, so nothing is shown
            // and false is returned.
            return false;
        }

        // 推荐不可用时，显示退出弹窗
        if (GamelyPlayManager.INSTANCE.isTypeEnabled(PageType.TYPE_EXIT_GROW_OLD) == false || hasSaved) {
            // For video nothing is shown and false is returned, which leaves the exit to the
            // caller.
            if (!isVideo) {
                showExitDialog(activity, fragmentManager, exitClickListener);
                return true;
            }

            return false;
            // 推荐可用，尝试显示推荐弹窗
        } else {
            // 获取可推荐的内容
            Collection recommendItemList = GamelyPlayManager.INSTANCE.pickUnseenItems(activity);
            // Same fallback as the disabled case: photos get the exit dialog and return true,
            // video returns false.
            if (GamelyPlayManager.INSTANCE.canShow(activity, PageType.TYPE_EXIT_GROW_OLD) == false
                || recommendItemList == null || recommendItemList.isEmpty()) {
                if (!isVideo) {
                    showExitDialog(activity, fragmentManager, exitClickListener);
                    return true;
                }

                return false;
            }

            GuideDialogFragment guideDialogFragment = GuideDialogFragment.companion.newInstance(1);
            // Dismissing the recommendation by cancelling finishes the activity, while its extra
            // button runs recommendCallback when one was given.
            guideDialogFragment.setCancelListener(new CancelCallback() {
                public void onCancel() {
                    activity.finish();
                }
            });
            guideDialogFragment.setExtraClickListener(view -> runIfNotNull(recommendCallback, view));
            guideDialogFragment.show(fragmentManager, "ExitCutEditRecommend");
            return true;
        }
    }

    /**
     * 显示退出弹窗
     */
    public final void showExitDialog(
        Activity activity,
        FragmentManager fragmentManager,
        View.OnClickListener exitClickListener
    ) {

        // With a null activity the application context still supplies the strings, and
        // finishActivity then skips finishing on cancel.
        Context context = activity == null ? CameraApp.Companion.getContext() : activity;

        RecGuideDialog recDialog = RecGuideDialog.companion.create(RecGuideDialog.TYPE_EXIT_CUT,
            context.getString(R.string.od),
            context.getString(R.string.sj),
            context.getString(R.string.aid),
            context.getString(R.string.a02),
            0);
        // Cancel finishes the hosting activity; confirm is handed entirely to the caller's
        // listener.
        recDialog.setCancelListener(view -> {
            finishActivity(activity, view);
        });
        recDialog.setConfirmListener(exitClickListener);
        recDialog.show(fragmentManager, "ExitCutEditDialogFragment");
    }

    /**
     * The View argument is ignored here and in runIfNotNull; it only matches the click-listener
     * shape used by the lambdas above.
     */
    public static final void finishActivity(Activity activity, View view) {
        if (activity != null) {
            activity.finish();
        }
    }

    public static final void runIfNotNull(Runnable runnable, View view) {
        if (runnable != null) {
            runnable.run();
        }
    }

    /**
     * 保存原图和水印图
     */
    public final List<String> saveImagesWithWatermark(
        Context context,
        Bitmap originBitmap,
        Bitmap watermarkBitmap) {

        // The order is fixed: the unwatermarked path comes first, then the watermarked path when
        // one was written.
        List<String> imageList = new ArrayList();

        // 无水印
        String image = StorageUtils.createCacheImagePath(CameraApp.Companion.getAppContext(), ".jpg");
        app.studio.core.base.util.ImageSaver.save(CameraApp.Companion.getAppContext(), originBitmap, image, false, 100);
        imageList.add(image);

        // 水印图
        String watermarkImagePath = saveWatermarkBitmap(context, watermarkBitmap);
        // An empty path means there was no watermark bitmap or no output path, so the list then
        // holds only the original.
        if (watermarkImagePath.length() != 0) {
            imageList.add(watermarkImagePath);
        }

        return imageList;
    }

    /**
     * 保存水印结果图
     */
    public final String saveWatermarkBitmap(Context context, Bitmap watermarkBitmap) {
        if (watermarkBitmap == null) {
            return "";
        }

        // Unlike the plain copy, the watermarked image goes to the image storage path rather than
        // the cache.
        String outputImagePath = StorageUtils.createImagePath(context, ".jpg");
        if (outputImagePath != null && (outputImagePath.length() == 0) == false) {
            app.studio.core.base.util.ImageSaver.save(context, watermarkBitmap, outputImagePath, false, 100);

            File imageFile = new File(outputImagePath);
            // After the JPEG write, saveAsJpeg is also run on the same file with the bitmap's
            // width and height.
            ImageSaver.saveAsJpeg(imageFile, context, watermarkBitmap.getWidth(), watermarkBitmap.getHeight(), 0, false);

            // The media scanner broadcast makes the new file visible to gallery apps.
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(imageFile));
            context.sendBroadcast(intent);

            return outputImagePath;
        } else {
            return "";
        }

    }

    /**
     * 根据屏幕尺寸计算高度
     */
    public final int calculateCutoutHeight(Context context, boolean isLandScape) {
        // For example, with a 1080 px wide screen and 60dp equal to 180 px: 349*1080/672 ≈ 560.9,
        // plus 180 gives ≈ 740.9.
        float previewHeight = 349f * DisplayUtils2.getScreenWidth(context) / 672 + DisplayUtils2.dpToPx(context, 60.0F);
        float heightDiff = DisplayUtils2.getScreenHeight(context) - previewHeight;
        float maxCutoutHeight = DisplayUtils2.getScreenWidth(context) * 4f / 3f;
        // Continuing the example, a 2340 px tall screen leaves ≈ 1599.1, which exceeds the 4:3 cap
        // of 1440, so 1440 is returned. Landscape always gets the cap.
        if (heightDiff <= maxCutoutHeight && isLandScape == false) {
            return (int) heightDiff;
        }
        return (int) (DisplayUtils2.getScreenWidth(context) * 4f / 3f);
    }
}
