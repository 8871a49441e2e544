/*
 * Runs body segmentation on a bitmap with the Huawei ML Kit and reports through a three-argument
 * callback: a success flag, a byte array and the foreground bitmap. segmentInBackground checks and
 * copies the input on the calling thread, then hands the copy to a background task. That task
 * creates an analyzer, starts asynchronous analysis and stops the analyzer on either success or
 * failure. The byte array is null in every path, and the bitmap is non-null only on success;
 * prepare, initialize and release do nothing.
 */
package app.photo.editor.feature.cutout.core;

import android.content.Context;
import android.graphics.Bitmap;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;

import app.photo.editor.feature.stats.EventReporter;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ImageSegmenter {
    public static final ImageSegmenter INSTANCE = new ImageSegmenter();

    public void prepare() {}

    public void initialize(Context context) {
    }

    // Each segmentation makes its own analyzer, so the screen holds nothing to release.
    public void release() {
    }

    public void segmentInBackground(Bitmap input,
            Function3<? super Boolean, ? super byte[], ? super Bitmap, Unit> result) {
        if (input.isRecycled()) {
            // A recycled input is reported as a failure right away, on the caller's thread.
            result.invoke(Boolean.FALSE, null, null);
            return;
        }

        Bitmap copied;
        try {
            // An immutable ARGB_8888 copy gives the background work its own pixels, so the caller
            // may recycle or change the input afterwards; a null copy or an out-of-memory error
            // both count as failure.
            copied = input.copy(Bitmap.Config.ARGB_8888, false);
            if (copied == null) {
                result.invoke(Boolean.FALSE, null, null);
                return;
            }
        } catch (OutOfMemoryError e) {
            result.invoke(Boolean.FALSE, null, null);
            return;
        }

        bolts.Task.callInBackground(() -> segment(copied, result));
    }

    private static Task<MLImageSegmentation> segment(Bitmap bitmap,
            Function3<? super Boolean, ? super byte[], ? super Bitmap, Unit> result) {
        MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory()
                .setAnalyzerType(MLImageSegmentationSetting.BODY_SEG)
                .create();

        MLImageSegmentationAnalyzer detector = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting);

        Task<MLImageSegmentation> task = detector.asyncAnalyseFrame(new MLFrame.Creator().setBitmap(bitmap).create());

        task.addOnSuccessListener(mRes -> {
            Bitmap foreground = mRes == null ? null : mRes.getForeground();
            // This is a failure unless a non-recycled foreground exists: a null result or a null
            // foreground gives null here, a recycled foreground gives true, and both fail the
            // FALSE check.
            Boolean recycled = foreground == null ? null : foreground.isRecycled();
            if (!Boolean.FALSE.equals(recycled)) {
                result.invoke(Boolean.FALSE, null, null);
                EventReporter.sendEvent("fun_request", "hw_mlkit", "img_error");
            } else {
                result.invoke(Boolean.TRUE, null, mRes.getForeground().copy(Bitmap.Config.ARGB_8888, false));
                EventReporter.sendEvent("fun_request", "hw_mlkit", "ok");
            }

            // detect end can use stop to releases analyzer resources.
            detector.stop();
        });
        return task.addOnFailureListener(e -> {
            EventReporter.sendEvent("fun_request", "hw_mlkit", "error");
            detector.stop();
            result.invoke(Boolean.FALSE, null, null);
        });
    }
}
