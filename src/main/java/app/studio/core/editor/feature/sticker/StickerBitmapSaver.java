/*
 * Saves a bitmap as a PNG in a sticker folder on a background thread and reports the outcome on
 * the UI thread. The worker writes the file, registers it through ImageSaver and broadcasts a
 * media-scanner intent for it. It then returns the path, or null when writing failed, and the
 * continuation turns that into onSuccess or onError.
 */
package app.studio.core.editor.feature.sticker;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import bolts.Continuation;
import bolts.Task;

import app.studio.core.base.util.ImageUtils;
import soldenor.oflfjased.deassof.mimerel.gameplay.ImageSaver;
import soldenor.oflfjased.deassof.mimerel.gameplay.StorageUtils;

import java.io.File;
import java.util.concurrent.Callable;

public class StickerBitmapSaver {
    public interface Callback {
        void onError();
        void onSuccess();
    }

    /**
     * callback may be null, in which case the file is still written but nobody is told the
     * outcome.
     */
    public static void save(final Context context, final Bitmap mBitmap, final Callback callback) {
        Task.callInBackground(new Callable<String>() {
            @Override
            public String call() {
                String filePath = StorageUtils.createPngPath("/Sticker/");
                boolean isSaved = ImageUtils.saveAsPng(mBitmap, filePath);
                if (isSaved) {
                    File mediaFile = new File(filePath);
                    ImageSaver.saveAsPng(mediaFile, context,
                            mBitmap.getWidth(), mBitmap.getHeight(), 0);

                    // The media scanner broadcast lets gallery apps index the new file.
                    Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    Uri contentUri = Uri.fromFile(mediaFile);
                    mediaScanIntent.setData(contentUri);
                    context.sendBroadcast(mediaScanIntent);
                }

                if (!isSaved) {
                    return null;
                }

                return filePath;
            }
        }).continueWith(new Continuation<String, Void>() {
            @Override
            public Void then(Task<String> task) throws Exception {
                if (task.isFaulted()) {
                    if (callback != null) {
                        callback.onError();
                    }
                }

                // A non-null result is the saved file path; null means saveAsPng reported failure.
                if (task.getResult() != null) {
                    if (callback != null) {
                        callback.onSuccess();
                    }

                } else if (callback != null) {
                    callback.onError();
                }

                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }
}
