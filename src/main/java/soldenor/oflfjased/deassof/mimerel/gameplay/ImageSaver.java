/*
 * Registers saved image files with the MediaStore through StorageUtils and, for watermarking or
 * HDR processing, hands them to ImageSaveService. Service work goes through a static, lazily
 * created ServiceConnection: while no LocalBinder is held, requests are queued and a bind is
 * started, and on connection the binder is stored and the queue drained in order. All state is
 * static, so every caller shares one binding and one queue.
 */
package soldenor.oflfjased.deassof.mimerel.gameplay;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.common.base.ui.download.state.FontLoadState;
import app.ui.base.ImageSaveListener;
import app.text.widget.state.FontInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import renriria.ImageSaveService;

public class ImageSaver {

    /**
     * Created on the first save that needs the service and reused for every later bind.
     */
    public static ServiceConnection connection;

    /**
     * Set on connection and cleared on disconnection; null means requests must be queued.
     */
    public static ImageSaveService.LocalBinder boundService;

    /**
     * Intents waiting for the binder, started and cleared in onServiceConnected.
     */
    private static final List<Intent> pendingIntents = new ArrayList<>();

    public static ImageSaveService.LocalBinder getBoundService() {
        return boundService;
    }

    /**
     * Inserts a MediaStore row for the file (at its canonical path before Android 10) and
     * notifies the context if it is an ImageSaveListener. Any exception, including from
     * getCanonicalPath, is swallowed, and the listener is then not called.
     */
    public static void saveAsPng(File file, Context context, int width, int height, int orientation) {
        try {
            String canonicalPath = file.getCanonicalPath();
            ContentValues contentValues = new ContentValues(9);
            contentValues.put("mime_type", "image/png");
            contentValues.put("orientation", Integer.valueOf(orientation));
            StorageUtils.putImageSize(contentValues, width, height);
            StorageUtils.insertImage(context, contentValues, file, canonicalPath);
            if (context instanceof ImageSaveListener) {
                ((ImageSaveListener) context).onImageSaved(canonicalPath, width, height);
            }
        } catch (Exception e) {
        }
    }

    /** Records a saved JPEG (its size and orientation) in the MediaStore, without a watermark pass. */
    public static void updateImageInfo(File file, Context context, int width, int height, int orientation) {
        saveAsJpeg(file, context, width, height, orientation, false);
    }

    public static ImageSaveService.LocalBinder setBoundService(ImageSaveService.LocalBinder localBinder) {
        boundService = localBinder;
        return localBinder;
    }

    /**
     * Registers a JPEG the same way saveAsPng registers a PNG, then may send extra work to
     * ImageSaveService. The MediaStore step swallows its exceptions, and the service step runs
     * whether or not it succeeded.
     */
    public static void saveAsJpeg(final File file, final Context context, final int width, final int height, final int orientation, final boolean addWatermark) {
        try {
            String canonicalPath = file.getCanonicalPath();
            ContentValues contentValues = new ContentValues(9);
            contentValues.put("mime_type", "image/jpeg");
            contentValues.put("orientation", Integer.valueOf(orientation));
            StorageUtils.putImageSize(contentValues, width, height);
            StorageUtils.insertImage(context, contentValues, file, canonicalPath);
            if (context instanceof ImageSaveListener) {
                ((ImageSaveListener) context).onImageSaved(canonicalPath, width, height);
            }
        } catch (Exception e) {
        }
        // Service work is needed for a watermark request or whenever the shared font load state is
        // HDR; the intent carries hdr_process and water_mark to tell these apart, and uses the
        // absolute path rather than the canonical one above.
        if (addWatermark || FontInfo.loadState == FontLoadState.HDR) {
            final Intent intent = new Intent(context, (Class<?>) ImageSaveService.class);
            intent.putExtra("filePath", file.getAbsolutePath());
            intent.putExtra("fileUri", StorageUtils.getUriForPath(file.getAbsolutePath()).toString());
            intent.putExtra("orientation", orientation);
            intent.putExtra("height", height);
            intent.putExtra("width", width);
            intent.putExtra("hdr_process", FontInfo.loadState == FontLoadState.HDR);
            intent.putExtra("water_mark", addWatermark);
            if (connection == null) {
                connection = new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                        // A binder of any other type is ignored, leaving boundService null and the
                        // queued intents waiting.
                        if (iBinder == null || !(iBinder instanceof ImageSaveService.LocalBinder)) {
                            return;
                        }
                        ImageSaver.setBoundService((ImageSaveService.LocalBinder) iBinder);
                        for (Intent pending : pendingIntents) {
                            ImageSaver.getBoundService().startSaveTask(pending);
                        }
                        pendingIntents.clear();
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName componentName) {
                        // Dropping the binder makes the next save queue its intent and bind again.
                        ImageSaver.setBoundService(null);
                    }
                };
            }
            // Each save made before the binder arrives both queues its intent and calls
            // bindService; all queued intents start once onServiceConnected fires.
            if (boundService == null) {
                pendingIntents.add(intent);
                context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            } else {
                boundService.startSaveTask(intent);
            }
        }
    }
}
